/*
 * Sends an i3.PlayerMessage to a Handler as message what 0; it is delivered later on that
 * handler's looper thread.
 */
package g7;

import android.os.Handler;

public final class HandlerMessages {
    // The message reaches the target handler's handleMessage.
    public static void send(Handler target, i3.PlayerMessage message) {
        target.obtainMessage(0, message).sendToTarget();
    }
}
