/*
 * Callback given each frame's info so it can update its color space.
 */
package app.camera2;

public interface TransformationListener {
    void updateColorSpace(FrameInfo frameInfo);
}
