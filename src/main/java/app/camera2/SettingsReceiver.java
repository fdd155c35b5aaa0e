/*
 * Interface that takes capture settings through setListener.
 */
package app.camera2;

public interface SettingsReceiver {
    void setListener(CaptureSettings settings);
}
