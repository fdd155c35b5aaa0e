/*
 * Builds EventTime values and fans events out. sendEvent first stores the event time under its id,
 * replacing any earlier one, and then applies the event to every listener in list order.
 */
package j3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

// The analytics collector.
public class AnalyticsCollector {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final Map<Integer, EventTime> eventTimes = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();

    public static final class PeriodTracker {
        // The id of the media period being read.
        public Object readingPeriod;
    }

    public EventTime readingEventTime() {
        // The cast throws ClassCastException if readingPeriod holds another type, while null
        // passes through into the EventTime.
        return eventTimeFor((y3.MediaPeriodId) periodTracker.readingPeriod);
    }

    public EventTime eventTimeFor(y3.MediaPeriodId periodId) {
        return new EventTime(periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, Consumer<Object> event) {
        eventTimes.put(eventId, eventTime);
        for (Object l : listeners) event.accept(l);
    }
}
