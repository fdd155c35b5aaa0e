/*
 * Receiver for emitted events.
 */
package app.common;

public interface EventSink {
    void emit(Event event);
}
