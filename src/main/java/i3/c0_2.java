package i3;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

// The player.
public class c0_2 {
    public Handler H;
    public b3.d1_2 e0;
    public final L n = new L();
    public b3.p S;
    public j3.e_2 t;

    public static final class L {
        public final List<Object> listeners = new ArrayList<>();

        // Runs the event on every player listener.
        public void e(int eventFlag, Consumer<Object> event) {
            for (Object l : listeners) event.accept(l);
        }
    }
}
