/*
 * Callback that binds a surface to each surface request.
 */
package app.camera2;

public interface SurfaceRequestHandler {
    void bindSurface(SurfaceBinding request);
}
