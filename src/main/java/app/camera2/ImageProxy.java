/*
 * Handle to a camera image that its holder closes when done with it.
 */
package app.camera2;

public interface ImageProxy {
    void close();
}
