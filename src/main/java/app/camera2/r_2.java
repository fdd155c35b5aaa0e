package app.camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// The camera executor: runs tasks on its pool w; shutdown happens under the lock v.
public class r_2 implements Executor {
    public final Object v = new Object();
    public final ExecutorService w;

    public r_2(ExecutorService w) {
        this.w = w;
    }

    @Override
    public void execute(Runnable task) {
        w.execute(task);
    }
}
