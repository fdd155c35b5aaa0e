/*
 * Frame data with one flag, yuvCompatible, passed to transformation listeners.
 */
package app.camera2;

public class FrameInfo {
    public boolean yuvCompatible;
}
