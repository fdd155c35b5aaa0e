/*
 * Holds the Dispatcher used by an image capture session; it has no behavior of its own.
 */
package app.camera;

public class ImageCaptureSession {
    public Dispatcher dispatcher;
}
