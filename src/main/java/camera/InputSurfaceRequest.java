/*
 * Carries the stream spec and camera for an edge's input and settles that edge's deferred surface.
 * Exactly one outcome is meant to reach the target: provide hands a surface over, while cancel
 * fails it.
 */
package camera;

import android.view.Surface;
import core.CameraRef;
import core.StreamSpec;
import java.util.concurrent.CancellationException;
import processing.DeferredSurface;

// A request for the input surface of an edge; what is provided feeds the edge's deferred surface.
public class InputSurfaceRequest {
    public final StreamSpec spec;
    public final CameraRef camera;
    public final DeferredSurface target;

    public InputSurfaceRequest(StreamSpec spec, CameraRef camera, DeferredSurface target) {
        this.spec = spec;
        this.camera = camera;
        this.target = target;
    }

    public void provide(Surface surface) {
        target.provide(surface);
    }

    /**
     * The failure is reported through the target's fail path with a CancellationException, so
     * whoever waits on the deferred surface is released with that cause.
     */
    public void cancel() {
        target.fail(new CancellationException("Will not provide surface"));
    }
}
