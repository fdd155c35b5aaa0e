/*
 * Runnable whose work depends on kind. Kind 3 installs a completion task and its executor on a
 * serial queue for later outcome reports; every other kind initializes a processor's renderer with
 * an empty shader map and settles the completer.
 */
package app.encoder;

import app.camera.dispatch.CompletionTask;
import app.camera2.DynamicRange;
import app.executor.SequentialExecutor;
import app.processing.RgbaProcessor;
import app.sequence.SerialQueue;
import futures.Completer;
import java.util.Collections;
import java.util.concurrent.Executor;

public class QueuedTask implements Runnable {
    /**
     * Untyped slots; run casts them by kind, so the constructor used must match the kind.
     */
    public final Object first, second, third;
    public final int kind;

    public QueuedTask(SerialQueue queue, SequentialExecutor executor, CompletionTask task, int kind) {
        first = queue;
        second = executor;
        third = task;
        this.kind = kind;
    }

    // Kind 0: initializes the processor's renderer on the GL thread.
    public QueuedTask(RgbaProcessor processor, DynamicRange dynamicRange, Completer completer) {
        first = processor;
        second = dynamicRange;
        third = completer;
        kind = 0;
    }

    public void run() {
        switch (kind) {
            case 3:
                ((SerialQueue) first).callback = (CompletionTask) third;
                ((SerialQueue) first).callbackExecutor = (Executor) second;
                break;
            default:
                // A second init throws IllegalStateException, which the catch turns into a failed
                // completer instead of an exception escaping the task.
                try {
                    ((RgbaProcessor) first).renderer.init(Collections.EMPTY_MAP);
                    ((Completer) third).set(null);
                } catch (RuntimeException e) {
                    ((Completer) third).setException(e);
                }
        }
    }
}
