/*
 * Groups camera runtime objects, such as the registry, executors and scheduler thread, in public
 * fields that other code fills and releases.
 */
package app.camera2;

import android.os.HandlerThread;
import core.CameraRegistry;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// executor is the camera executor that release (TaskRunnable 28) shuts down; schedulerThread may be null.
public class CameraRuntime {
    public ExecutorService executorHolder;
    public mc.Lazy rotationTracker;
    public CameraRegistry cameraRegistry;
    public Executor executor;
    public e3.PresenceTracker presenceTracker;
    public HandlerThread schedulerThread;
}
