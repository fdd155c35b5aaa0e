/*
 * Creates a completer-backed pending result, runs the attacher on that completer at once, and
 * turns any exception it throws into the future's failure instead of letting it reach the caller.
 */
package helpers;

import app.concurrent.CompleterFuture;
import app.result.PendingResult;
import futures.CancellationFuture;
import futures.Completer;
import futures.CompleterAttacher;

public class FutureAdapter {
    public static PendingResult getFuture(CompleterAttacher resolver) {
        Completer completer = new Completer();
        completer.cancellationFuture = new CancellationFuture();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        try {
            Object tag = resolver.onStreamUpdate(completer);
            // The returned tag is kept only while the attacher has left completer.future set.
            if (completer.future != null) completer.tag = tag;
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
