/*
 * Fans playback events out to registered listeners. sendEvent records the event time under its
 * event id, runs the given action on each listener in list order, and after each one calls the
 * iteration listener with a flag set holding just that id. Event times are built from the player's
 * current timeline.
 */
package app.analytics;

import analytics.EventAction;
import analytics.PeriodTracker;
import android.util.SparseArray;
import app.media.FlagSet;
import app.player.PlayerImpl;
import app.util.IterationListener;
import java.util.ArrayList;
import java.util.List;
import source.MediaPeriodId;

public class AnalyticsCollector {
    public final SparseArray eventTimes = new SparseArray();
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final List listeners = new ArrayList();
    public PlayerImpl player;
    // Runs after each listener got the event, e.g. a TaskDispatcher holding this collector and the player.
    public IterationListener iterationListener;

    public EventTime eventTimeFor(MediaPeriodId periodId) {
        return new EventTime(player.playbackInfo.timeline, periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, EventAction action) {
        // A later event with the same id replaces the stored time.
        eventTimes.put(eventId, eventTime);
        FlagSet flags = new FlagSet();
        flags.flags.put(eventId, true);
        for (Object listener : listeners) {
            action.run(listener, eventTime);
            if (iterationListener != null) iterationListener.updatePlaybackMetrics(listener, flags);
        }
    }
}
