/*
 * Chains and observes PendingResults through listeners that run on a given executor.
 */
package futures;

import app.concurrent.CompleterFuture;
import app.futures.AsyncFunction;
import app.result.PendingResult;
import hub.StateHub;
import java.util.concurrent.Executor;

public class FutureUtils {
    public static PendingResult transformAsync(PendingResult input, AsyncFunction function, Executor executor) {
        CompleterFuture out = new CompleterFuture(null);
        // When the input finishes, its value feeds the function and out follows the result the
        // function returns. If reading the input or running the function throws, out fails with
        // that throwable.
        input.addListener(() -> {
            try {
                out.follow(function.apply(CompleterFuture.valueOf(input)));
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    public static void addCallback(PendingResult future, StateHub callback, Executor executor) {
        // Only the read of the value sits inside the try. An exception thrown from onSuccess
        // therefore propagates out of the listener instead of being passed to onFailure.
        future.addListener(() -> {
            Object value;
            try {
                value = CompleterFuture.valueOf(future);
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
