/*
 * Consumer that checks the integer result code reported for a surface and logs the codes it treats
 * as failures.
 */
package scanner;

import android.util.Log;
import android.view.Surface;
import util.Consumer;

// Result codes: 0 the surface was used and released, 1 it is no longer needed; others are errors.
// The surface stays owned by its producer, so it is not released here.
public class SurfaceCallback implements Consumer {
    public final int kind;
    public final Surface surface;

    public SurfaceCallback(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override public void accept(Object result) {
        switch (kind) {
            case 0:
                // Only kind 0 reads the result, and it must be an Integer: any other type fails
                // the cast, and a null fails on unboxing.
                int code = (Integer) result;
                // Codes 0 and 1 pass silently, while a code of 3, for example, logs an error
                // naming the surface and the code 3.
                if (code > 1) Log.e("SurfaceCallback", "Surface " + surface + " failed with result " + code);
        }
    }
}
