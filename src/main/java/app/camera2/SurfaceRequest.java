/*
 * Base surface request carrying the dynamic range wanted for it.
 */
package app.camera2;

public class SurfaceRequest {
    public DynamicRange dynamicRange;
}
