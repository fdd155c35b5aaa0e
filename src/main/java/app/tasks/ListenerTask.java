/*
 * Completes the start of an encoding after the encoder's readiness future settles; only kind 3
 * does anything.
 */
package app.tasks;

import app.encoder.Encoder;
import app.encoder.EncoderCallback;
import app.encoder.EncoderConfig;
import futures.Completer;
import java.util.concurrent.ExecutionException;

// Runs once encoder.readyFuture is done: starts encoding, or hands the failure to the callback.
public class ListenerTask implements Runnable {
    public final Encoder encoder;
    public final EncoderCallback callback;
    public final EncoderConfig config;
    public final int kind;

    public ListenerTask(Encoder encoder, Completer completer, EncoderCallback callback, EncoderConfig config, int kind) {
        this.encoder = encoder;
        this.callback = callback;
        this.config = config;
        this.kind = kind;
    }

    public void run() {
        switch (kind) {
            case 3:
                try {
                    // Rethrows the readiness failure; on success callback and config become the
                    // encoder's active pair.
                    encoder.readyFuture.get();
                    encoder.callback = callback;
                    encoder.config = config;
                } catch (Exception e) {
                    // ExecutionException is unwrapped so the callback sees the underlying failure;
                    // other exceptions, such as InterruptedException, are passed as they are.
                    callback.done(e instanceof ExecutionException ? e.getCause() : e);
                }
        }
    }
}
