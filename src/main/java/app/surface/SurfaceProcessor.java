package app.surface;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class SurfaceProcessor {
    public Executor glExecutor;
    public volatile boolean released;
    public GlRenderer renderer = new GlRenderer();
    public final ArrayList snapshots = new ArrayList();

    // Runs task on the GL thread, or onFailure once the processor is released or the executor refuses.
    public void execute(Runnable task, Runnable onFailure) {
        try {
            glExecutor.execute(() -> (released ? onFailure : task).run());
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
