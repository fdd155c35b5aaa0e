/*
 * Runs a deferred release step picked by kind; only kind 6 acts, with first as the camera registry
 * and second as the camera being released.
 */
package actions;

import core.CameraRegistry;
import futures.Completer;

public class ReleaseTask implements Runnable {
    public final int kind;
    public final Object first, second;

    public ReleaseTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public void run() {
        switch (kind) {
            case 6:
                // The last released camera completes the registry's deinit future.
                CameraRegistry registry = (CameraRegistry) first;
                Completer done = null;
                // Under registry.lock, only the call that empties the set can take the completer.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(second);
                    if (registry.releasingCameras.isEmpty()) {
                        done = registry.deinitCompleter;
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                // Completed after leaving registry.lock, so the future's listeners never run while
                // that lock is held.
                if (done != null) done.set(null);
        }
    }
}
