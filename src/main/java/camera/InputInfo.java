/*
 * An immutable description of a camera input: the full input size, the crop rectangle inside it,
 * the source camera, and the rotation and mirroring to apply. All fields are fixed at
 * construction.
 */
package camera;

import android.graphics.Rect;
import android.util.Size;
import core.CameraRef;

public final class InputInfo {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraRef camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public InputInfo(Size inputSize, Rect cropRect, CameraRef camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
