package g7;

import android.os.Handler;

public final class g_2 {
    // The message reaches the target handler's handleMessage.
    public static void H(Handler target, i3.b_2 message) {
        target.obtainMessage(0, message).sendToTarget();
    }
}
