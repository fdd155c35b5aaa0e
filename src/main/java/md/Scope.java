/*
 * A single-method interface; each implementation decides what cancelling stops.
 */
package md;

// A scope; cancel tears down the work it runs.
public interface Scope {
    void cancel();
}
