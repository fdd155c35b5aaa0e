/*
 * Calls onVideoInputFormatChanged on each listener it is applied to. It carries no payload, and
 * every listener must implement the nested Listener.
 */
package j3;

import java.util.function.Consumer;

// Kind 25: tells each analytics listener that the video input format changed.
public class AnalyticsEvent implements Consumer<Object> {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((Listener) listener).onVideoInputFormatChanged();
    }

    public interface Listener {
        void onVideoInputFormatChanged();
    }
}
