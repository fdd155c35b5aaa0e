/*
 * Encoder state with a callback and executor guarded by a lock; handleError moves the state to
 * ERROR and reports the error on the callback executor.
 */
package encoder;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class Encoder {
    public final Set completers = new HashSet(), inputBuffers = new HashSet();
    public EncoderState state = EncoderState.CONFIGURED;
    public final Object lock = new Object();
    public EncoderCallback callback;
    public Executor callbackExecutor;
    public String tag = "Encoder";

    public void handleError(String message, int errorType, Throwable cause) {
        EncoderCallback cb;
        Executor executor;
        // The callback and executor are read together under the lock, so both come from the same
        // assignment. The state change and dispatch then happen outside the lock.
        synchronized (lock) {
            cb = callback;
            executor = callbackExecutor;
        }
        state = EncoderState.ERROR;
        // The lambda captures that snapshot, so a later change of callback does not redirect this
        // error.
        executor.execute(() -> cb.onError(errorType, message, cause));
    }
}
