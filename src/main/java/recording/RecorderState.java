/*
 * Holds a CaptureSettings reference in a mutable field.
 */
package recording;

import app.camera2.CaptureSettings;

public class RecorderState {
    public CaptureSettings captureSettings;
}
