/*
 * Routes an encoder outcome to a callback by kind; only kind 13 reports anything.
 */
package app.camera.dispatch;

import app.encoder.Encoder;
import app.encoder.EncoderCallback;

// The queue's report for one encoding run: the first outcome goes to callback, later ones are dropped.
public class CompletionTask {
    public final int kind;
    public final Encoder encoder;
    public final EncoderCallback callback;
    public boolean done;

    public CompletionTask(int kind, Encoder encoder, EncoderCallback callback, boolean done) {
        this.kind = kind;
        this.encoder = encoder;
        this.callback = callback;
        this.done = done;
    }

    public void done(Throwable error) {
        switch (kind) {
            case 13:
                // The flag is checked and set before calling back, so a task built with done
                // already true never reports.
                if (!done) {
                    done = true;
                    callback.done(error);
                }
        }
    }
}
