/*
 * Describes one surface edge: fixed stream and geometry settings, plus a replaceable
 * DeferredSurface, a consumer-linked flag and a closed flag. Requests and invalidation throw once
 * the edge is closed. invalidate swaps in a new surface and runs the listeners, and close runs the
 * cleanup tasks once.
 */
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;
import camera.InputSurfaceRequest;
import core.CameraRef;
import core.StreamSpec;
import java.util.ArrayList;
import java.util.List;

public class SurfaceLink {
    public final int targets, format, rotationDegrees, targetRotation;
    public final StreamSpec streamSpec;
    public final Matrix sensorToBufferTransform;
    public final boolean hasCameraTransform, mirroring;
    public final Rect cropRect;
    public boolean consumerLinked, closed;
    /**
     * This is replaced on each invalidate. A request made earlier keeps the old DeferredSurface,
     * while new requests get the new one.
     */
    public DeferredSurface deferredSurface = new DeferredSurface();
    public final List cleanupTasks = new ArrayList(), listeners = new ArrayList();

    public SurfaceLink(int targets, int format, StreamSpec streamSpec, Matrix sensorToBufferTransform,
                       boolean hasCameraTransform, Rect cropRect, int rotationDegrees, int targetRotation, boolean mirroring) {
        this.targets = targets;
        this.format = format;
        this.streamSpec = streamSpec;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.hasCameraTransform = hasCameraTransform;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.mirroring = mirroring;
    }

    public void checkNotClosed() {
        if (closed) throw new IllegalStateException("Edge is already closed.");
    }

    public InputSurfaceRequest createSurfaceRequest(CameraRef camera, boolean flag) {
        checkNotClosed();
        return new InputSurfaceRequest(streamSpec, camera, deferredSurface);
    }

    public void addInvalidationListener(Runnable listener) {
        listeners.add(listener);
    }

    // A fresh surface and a cleared link flag let the listeners link the consumer again.
    public void invalidate() {
        checkNotClosed();
        consumerLinked = false;
        deferredSurface = new DeferredSurface();
        // Listeners run synchronously on the invalidating thread, after the new surface is in
        // place, so they see the fresh deferredSurface.
        for (Object l : listeners) ((Runnable) l).run();
    }

    public void close() {
        if (closed) return;
        // The flag is set before the cleanup tasks run, so a task that calls close again returns
        // at once.
        closed = true;
        for (Object t : cleanupTasks) ((Runnable) t).run();
    }
}
