/*
 * A surface request that keeps the surface, executor and callback handed to it, plus a flag that
 * invalidate sets.
 */
package app.camera2;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import util.Consumer;

// A surface request from the camera; it calls callback on executor with the result once done with surface.
public class SurfaceBinding extends SurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    public Consumer callback;
    public boolean invalid;

    public SurfaceBinding(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer callback) {
        this.surface = surface;
        this.executor = executor;
        // Stores the three together; a later call replaces all of them.
        this.callback = callback;
    }

    // The surface is no longer valid; the camera must ask again.
    public void invalidate() {
        // Nothing here ever clears the flag once it is set.
        invalid = true;
    }
}
