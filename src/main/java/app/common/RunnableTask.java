/*
 * Runnable whose work is picked by kind; kind 5 asks the surface processor in first to run the
 * snapshot task in second, and other kinds do nothing.
 */
package app.common;

import app.surface.SnapshotTask;
import app.surface.SurfaceProcessor;

public class RunnableTask implements Runnable {
    public final int kind;
    public final Object first, second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void run() {
        switch (kind) {
            case 5:
                ((SurfaceProcessor) first).snapshot((SnapshotTask) second);
        }
    }
}
