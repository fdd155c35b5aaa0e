/*
 * Mutable description of one output: its targets, format, rotation, crop rectangle, size and
 * mirroring.
 */
package outputs;

import android.graphics.Rect;
import android.util.Size;

public class OutputSpec {
    public int targets, format, rotationDegrees;
    public Rect cropRect;
    public Size size;
    public boolean mirroring;
}
