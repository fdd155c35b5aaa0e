package d1;

import java.util.function.Consumer;

// A recording: G is set once it is stopping; E receives its events.
public class g_2 {
    public boolean G;
    public Consumer<Object> E;
}
