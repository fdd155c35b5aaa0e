/*
 * Maps an action kind to a call on each analytics listener; unknown kinds do nothing.
 */
package analytics;

import app.analytics.EventTime;

// The per-listener action of AnalyticsCollector.sendEvent; kind 23 is event 1013 (audio disabled).
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    public void run(Object listener, EventTime eventTime) {
        switch (kind) {
            case 23:
                // Listeners that don't implement Listener are skipped silently.
                if (listener instanceof Listener) ((Listener) listener).onAudioDisabled(eventTime);
                break;
        }
    }

    public interface Listener {
        void onAudioDisabled(EventTime eventTime);
    }
}
