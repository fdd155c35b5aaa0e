/*
 * Sends a player message to a target as a Handler message with what 0 and the message as obj; a
 * target that is not a Handler throws ClassCastException.
 */
package events;

import android.os.Handler;

import player.PlayerMessage;

public final class EventUtils {
    // The target is the player's event handler; the message reaches its handleMessage.
    public static void post(Object target, PlayerMessage message) {
        ((Handler) target).obtainMessage(0, message).sendToTarget();
    }
}
