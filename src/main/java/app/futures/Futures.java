/*
 * Wraps a pending result in a new CompleterFuture that mirrors its outcome through follow.
 */
package app.futures;

import app.concurrent.CompleterFuture;
import app.result.PendingResult;

public class Futures {
    // The returned future follows future; cancelling it does not cancel future.
    public static PendingResult wrap(PendingResult future) {
        CompleterFuture out = new CompleterFuture(null);
        out.follow(future);
        return out;
    }
}
