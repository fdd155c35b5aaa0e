/*
 * Settles its outcome inside the constructor, before any caller can add listeners or call get.
 */
package app.futures;

import app.concurrent.CompleterFuture;

// An already completed future: kind 1 failed with value (a Throwable), other kinds succeeded with value.
public class ImmediateFuture extends CompleterFuture {
    public final int kind;

    public ImmediateFuture(int kind, Object value) {
        super(null);
        this.kind = kind;
        switch (kind) {
            case 1:
                // The cast throws ClassCastException if kind 1 is given a value that is not a
                // Throwable.
                setException((Throwable) value);
                break;
            default:
                set(value);
        }
    }
}
