/*
 * An empty interface in the camera package that declares no methods.
 */
package camera;

public interface CameraHandle {
}
