/*
 * Completes its future with a value or an error, with at most one successful call taking effect.
 */
package futures;

import app.concurrent.CompleterFuture;

// hashCode stays the identity hash: it is used as a tag.
public class Completer {
    public CancellationFuture cancellationFuture;
    public CompleterFuture future;
    public Object tag;

    public boolean set(Object value) {
        return done(future != null && future.set(value));
    }

    public boolean setException(Throwable error) {
        return done(future != null && future.setException(error));
    }

    /**
     * The future, cancellation future and tag are cleared only after a successful completion, so
     * later calls find no future and return false. A completion attempt that fails leaves all
     * three in place.
     */
    boolean done(boolean completed) {
        if (completed) {
            future = null;
            cancellationFuture = null;
            tag = null;
        }
        return completed;
    }
}
