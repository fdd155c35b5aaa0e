/*
 * Single-method callback that takes a Throwable.
 */
package recording;

public interface ErrorSink {
    void accept(Throwable error);
}
