/*
 * Shared state for orientation tracking: a lock, the orientation listener, registered callbacks
 * and the last rotation seen.
 */
package app.camera2;

import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

public class RotationTracker {
    public final Object lock = new Object();
    public OrientationEventListener orientationListener;
    public final Map callbacks = new HashMap();
    // -1: no rotation known.
    public int lastRotation = -1;
}
