/*
 * Shared registry state: cameras by ID, the set still being released, and a lock object. The class
 * has no logic and takes no lock itself, so any locking happens in its users.
 */
package core;

import app.result.PendingResult;
import futures.Completer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// deinitFuture/deinitCompleter are set while a deinit is in progress.
public class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new HashMap<>();
    public final Set<CameraHandle> releasingCameras = new HashSet<>();
    public PendingResult deinitFuture;
    public Completer deinitCompleter;
}
