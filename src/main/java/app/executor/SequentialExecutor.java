/*
 * Serializes tasks over a delegate: execute queues the task and submits a drain only when none is
 * running, so each task starts after the previous one returns.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs tasks on the delegate one at a time, in the order they were given.
public class SequentialExecutor implements Executor {
    public final Executor delegate;
    final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public synchronized void execute(Runnable task) {
        queue.add(task);
        if (!running) {
            running = true;
            delegate.execute(this::drain);
        }
    }

    void drain() {
        Runnable task;
        while ((task = next()) != null) task.run();
    }

    synchronized Runnable next() {
        Runnable task = queue.poll();
        // Cleared under the lock once the queue is empty, so a later execute starts a fresh drain.
        running = task != null;
        return task;
    }
}
