/*
 * Holds an executor plus the completion task and callback executor that QueuedTask kind 3 installs
 * and Encoder.stop reads.
 */
package app.sequence;

import app.camera.dispatch.CompletionTask;
import java.util.concurrent.Executor;

public class SerialQueue {
    public Executor executor;
    // Where and through what the queue reports the outcome of its run.
    public CompletionTask callback;
    public Executor callbackExecutor;
}
