/*
 * Carries an event time and decoder counters, and passes both to onVideoDisabled on each listener
 * that a sender feeds it.
 */
package i3;

import java.util.function.Consumer;

// Kind 3: tells each analytics listener that video was disabled.
public class VideoDisabledEvent implements Consumer<Object> {
    public final j3.EventTime eventTime;
    public final DecoderCounters counters;
    public final int kind;

    public VideoDisabledEvent(j3.EventTime eventTime, DecoderCounters counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    /**
     * Each listener must implement the nested Listener, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object listener) {
        ((Listener) listener).onVideoDisabled(eventTime, counters);
    }

    public interface Listener {
        void onVideoDisabled(j3.EventTime eventTime, DecoderCounters counters);
    }
}
