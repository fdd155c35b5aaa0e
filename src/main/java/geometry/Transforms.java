/*
 * Geometry helpers that map one rectangle onto another with rotation and mirroring, compare aspect
 * ratios, and swap size dimensions under rotation.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public final class Transforms {
    // source goes to the unit square around the origin, is rotated and mirrored there, then mapped to target.
    public static Matrix getRectToRect(RectF source, RectF target, int rotationDegrees, boolean mirroring) {
        RectF unit = new RectF(-1, -1, 1, 1);
        Matrix m = new Matrix();
        // FILL scales each axis on its own, so the aspect ratio is not kept. Rotating about the
        // origin by a multiple of 90 keeps the shape inside the unit square.
        m.setRectToRect(source, unit, Matrix.ScaleToFit.FILL);
        m.postRotate(rotationDegrees);
        // Mirroring is applied after rotation, so it flips horizontally in the rotated frame.
        if (mirroring) m.postScale(-1, 1);
        Matrix out = new Matrix();
        out.setRectToRect(unit, target, Matrix.ScaleToFit.FILL);
        m.postConcat(out);
        return m;
    }

    public static RectF sizeToRectF(Size size) {
        return new RectF(0, 0, size.getWidth(), size.getHeight());
    }

    // b's height may differ by one pixel from a's ratio applied to b's width (rounding).
    public static boolean isAspectRatioMatching(Size a, Size b) {
        // For example, with a 1920x1080 and b 1280x721, 1280*1080/1920 is 720, which is off by 1,
        // so they match. If a's width is zero, the division gives infinity or NaN, and the result
        // is false.
        return Math.abs((double) b.getWidth() * a.getHeight() / a.getWidth() - b.getHeight()) <= 1;
    }

    public static Size rotateSize(int rotationDegrees, Size size) {
        // Rotations of 90 and 270 swap width and height. Because % keeps the sign, -90 % 180 is
        // -90, which is nonzero, so negative rotations swap too.
        return rotationDegrees % 180 != 0 ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    public static Size rectSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }
}
