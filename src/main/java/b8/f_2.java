package b8;

import android.os.Handler;
import android.os.Looper;

// A handler bound to the given looper.
public class f_2 extends Handler {
    public f_2(Looper looper) {
        super(looper);
    }
}
