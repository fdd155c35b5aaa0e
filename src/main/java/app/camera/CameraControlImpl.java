/*
 * Camera controller that only records the requested zoom ratio, starting at 1.
 */
package app.camera;

import core.CameraController;

public class CameraControlImpl implements CameraController {
    public float zoomRatio = 1f;

    public void setZoomRatio(float ratio) {
        zoomRatio = ratio;
    }
}
