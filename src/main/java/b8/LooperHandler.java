/*
 * A Handler whose posted work and messages run on the looper passed in, with nothing added.
 */
package b8;

import android.os.Handler;
import android.os.Looper;

// A handler bound to the given looper.
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
