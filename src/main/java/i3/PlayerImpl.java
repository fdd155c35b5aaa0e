/*
 * Holds the player's video size and format, event handler, analytics collector and a ListenerSet.
 * ListenerSet.sendEvent hands every registered listener, in insertion order, to one event
 * consumer, so a single event object such as VideoSizeChangedEvent reaches all listeners.
 */
package i3;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

// The player.
public class PlayerImpl {
    public Handler eventHandler;
    public b3.VideoSize videoSize;
    public final ListenerSet listeners = new ListenerSet();
    public b3.VideoFormat videoFormat;
    public j3.AnalyticsCollector analyticsCollector;

    public static final class ListenerSet {
        public final List<Object> listeners = new ArrayList<>();

        // Runs the event on every player listener.
        public void sendEvent(int eventFlag, Consumer<Object> event) {
            for (Object l : listeners) event.accept(l);
        }
    }
}
