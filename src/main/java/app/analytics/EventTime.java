/*
 * Immutable pair of the timeline and the period an analytics event refers to; the period may be
 * null.
 */
package app.analytics;

import app.media.Timeline;
import app.source.PeriodId;

public final class EventTime {
    public final Timeline timeline;
    public final PeriodId periodId;

    public EventTime(Timeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
