/*
 * Immutable holder of the media period id that an analytics event is stamped with.
 */
package j3;

// An event time.
public class EventTime {
    public final y3.MediaPeriodId periodId;

    public EventTime(y3.MediaPeriodId periodId) {
        this.periodId = periodId;
    }
}
