/*
 * Creates and tracks playback sessions keyed by period and picks the current one. The public
 * methods are synchronized on the manager, so creating sessions and changing the current id happen
 * one call at a time. When a session becomes current and the listener is tracking none, the
 * listener starts collecting metrics for it.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;
import app.media.Timeline;
import app.source.PeriodId;
import java.util.HashMap;
import java.util.Objects;

public final class SessionManager {
    public MetricsListener listener;
    public Timeline timeline;
    public final HashMap sessions = new HashMap();
    public String currentSessionId;
    /**
     * Pre-incremented for each new session, so the first seq is 1 and the first id is "1".
     */
    private long count;

    Session find(PeriodId periodId) {
        // Linear search; Objects.equals lets a null period match a session created for a null
        // period.
        for (Object s : sessions.values()) {
            if (Objects.equals(((Session) s).periodId, periodId)) return (Session) s;
        }
        return null;
    }

    private Session findOrCreate(PeriodId periodId) {
        Session s = find(periodId);
        if (s == null) {
            s = new Session(this, ++count, periodId);
            sessions.put(s.id, s);
        }
        return s;
    }

    public synchronized String getSessionId(Timeline timeline, PeriodId periodId) {
        return findOrCreate(periodId).id;
    }

    public synchronized void finishCurrent(Session session) {
        // Only the current session clears the current id; finishing another session changes
        // nothing.
        if (session.id.equals(currentSessionId)) currentSessionId = null;
    }

    public synchronized void updateCurrentSession(EventTime eventTime) {
        // Events with no period and no non-empty timeline carry nothing to attach a session to.
        if (eventTime.periodId == null && (eventTime.timeline == null || eventTime.timeline.isEmpty())) return;
        makeCurrent(findOrCreate(eventTime.periodId), eventTime);
    }

    public synchronized void updateSessions(EventTime eventTime) {
        if (eventTime.periodId == null && (eventTime.timeline == null || eventTime.timeline.isEmpty())) return;
        Session s = findOrCreate(eventTime.periodId);
        s.created = true;
        // Unlike updateCurrentSession, this never takes over from an existing current session.
        if (currentSessionId == null) makeCurrent(s, eventTime);
    }

    // The listener collects metrics for the first current session until it is finished, starting
    // from the timeline facts of the event time at which it became current.
    private void makeCurrent(Session s, EventTime eventTime) {
        s.created = true;
        currentSessionId = s.id;
        if (listener != null && listener.sessionId == null) {
            listener.sessionId = s.id;
            listener.metricsBuilder = new PlaybackMetrics.Builder();
            if (eventTime.timeline != null) listener.updateTimeline(eventTime.timeline, eventTime.periodId);
        }
    }
}
