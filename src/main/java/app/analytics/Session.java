/*
 * A playback session tied to one period; its id is the decimal form of its creation number seq.
 */
package app.analytics;

import app.media.Timeline;
import app.source.PeriodId;
import common.Period;
import source.MediaPeriodId;

public final class Session {
    public final String id;
    public final PeriodId periodId;
    // Creation order: a session is older than every session with a higher seq.
    final long seq;
    final SessionManager manager;
    public boolean created;

    Session(SessionManager manager, long seq, PeriodId periodId) {
        this.manager = manager;
        this.seq = seq;
        this.id = String.valueOf(seq);
        this.periodId = periodId;
    }

    static Object uid(PeriodId periodId) {
        Object id = periodId;
        // MediaPeriodId instances are looked up by their period uid; any other id is used as the
        // key itself.
        return id instanceof MediaPeriodId ? ((MediaPeriodId) id).periodUid : id;
    }

    public boolean resolve(Timeline oldTimeline, Timeline newTimeline) {
        if (newTimeline == null || newTimeline.isEmpty()) return false;
        // False for a missing or empty timeline; a session with no period counts as resolved.
        return periodId == null || newTimeline.getPeriod(uid(periodId), new Period()) != null;
    }

    // Finished once the event is in another period whose session is newer (or not yet known).
    public boolean isFinishedAt(EventTime eventTime) {
        if (eventTime.periodId == null || eventTime.periodId.equals(periodId)) return false;
        Session other = manager.find(eventTime.periodId);
        // Example: this session has seq 2; an event in a period whose session has seq 3, or has no
        // session yet, finishes it, while one with seq 1 does not.
        return other == null || other.seq > seq;
    }
}
