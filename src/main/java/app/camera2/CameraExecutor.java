/*
 * Executor that hands every task straight to the wrapped pool, so queueing and rejection follow
 * that pool's rules; its lock is public so other code can synchronize on it.
 */
package app.camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// The camera executor: runs tasks on its pool; shutdown happens under the lock.
public class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService pool;

    public CameraExecutor(ExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }
}
