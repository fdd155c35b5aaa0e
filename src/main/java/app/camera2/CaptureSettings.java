/*
 * Wraps one immutable settings value of any type.
 */
package app.camera2;

public class CaptureSettings {
    public final Object value;

    public CaptureSettings(Object value) {
        this.value = value;
    }
}
