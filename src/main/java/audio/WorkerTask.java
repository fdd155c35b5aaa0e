/*
 * Runnable acting on an audio worker by kind; kind 3 shuts its executor down, and other kinds do
 * nothing.
 */
package audio;

public final class WorkerTask implements Runnable {
    public final AudioWorker worker;
    public final int kind;

    public WorkerTask(AudioWorker worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // Shutdown: the worker's thread finishes this task and takes no more.
                worker.executor.shutdown();
        }
    }
}
