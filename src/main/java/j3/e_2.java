package j3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

// The analytics collector.
public class e_2 {
    public final P d = new P();
    public final Map<Integer, a_2> eventTimes = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();

    public static final class P {
        // The id of the media period being read.
        public Object e;
    }

    public a_2 K() {
        return I((y3.b0_2) d.e);
    }

    public a_2 I(y3.b0_2 periodId) {
        return new a_2(periodId);
    }

    public void L(a_2 eventTime, int eventId, Consumer<Object> event) {
        eventTimes.put(eventId, eventTime);
        for (Object l : listeners) event.accept(l);
    }
}
