/*
 * A synchronous Executor: execute returns only after the task finishes, and any exception the task
 * throws reaches the caller.
 */
package executors;

import java.util.concurrent.Executor;

// Runs each task at once on the calling thread.
public class TaskExecutor implements Executor {
    @Override public void execute(Runnable task) {
        task.run();
    }
}
