package e3;

import java.util.concurrent.atomic.AtomicBoolean;

// The camera presence tracker: j stopped flag, e queue, f camera-ID collector, a lazy resource.
public class z_2 {
    public final AtomicBoolean j = new AtomicBoolean();
    public Object e;
    public Object f;
    public Object a;
}
