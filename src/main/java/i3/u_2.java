package i3;

import java.util.function.Consumer;

// Kind 3: tells each analytics listener that video was disabled.
public class u_2 implements Consumer<Object> {
    public final j3.a_2 eventTime;
    public final c_2 counters;
    public final int kind;

    public u_2(j3.a_2 eventTime, c_2 counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((Listener) listener).onVideoDisabled(eventTime, counters);
    }

    public interface Listener {
        void onVideoDisabled(j3.a_2 eventTime, c_2 counters);
    }
}
