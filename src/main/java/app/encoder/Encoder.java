/*
 * Holds encoder state; stop reports an end to the serial queue's current completion task, run on
 * the queue's callback executor.
 */
package app.encoder;

import app.camera.dispatch.CompletionTask;
import app.executor.SequentialExecutor;
import app.result.PendingResult;
import app.sequence.SerialQueue;

public class Encoder {
    public SerialQueue queue;
    public SequentialExecutor executor;
    public PendingResult readyFuture;
    // Set when encoding starts, and on its end or failure.
    public EncoderConfig config;
    public EncoderCallback callback;
    public Throwable error;

    // Ends the encoding current at the call, normally when error is null; its callback reports it once.
    public void stop(Throwable error) {
        // Captured now, so a later change to queue.callback doesn't redirect this report.
        CompletionTask current = queue.callback;
        queue.callbackExecutor.execute(() -> current.done(error));
    }
}
