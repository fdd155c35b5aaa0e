package app.camera;

import core.CameraController;

public class CameraControlImpl implements CameraController {
    public float minZoomRatio = 1f, maxZoomRatio = 1f, zoomRatio = 1f;

    // The ratio is limited to [minZoomRatio, maxZoomRatio].
    public void setZoomRatio(float ratio) {
        zoomRatio = Math.max(minZoomRatio, Math.min(maxZoomRatio, ratio));
    }
}
