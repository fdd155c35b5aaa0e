/*
 * Holds one shared 640 by 480 Size constant for callers to use as a bound.
 */
package sizes;

import android.util.Size;

public final class SizeConstants {
    public static final Size BOUND_SIZE = new Size(640, 480);
}
