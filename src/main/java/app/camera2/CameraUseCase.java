/*
 * Abstract base for camera use cases; it declares no members.
 */
package app.camera2;

public abstract class CameraUseCase {
}
