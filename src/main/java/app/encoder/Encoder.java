package app.encoder;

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

    // Ends the encoding, normally when error is null; the queue's callback reports it once.
    public void stop(Throwable error) {
        queue.callbackExecutor.execute(() -> queue.callback.done(error));
    }
}
