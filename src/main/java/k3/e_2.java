package k3;

import java.util.concurrent.atomic.AtomicBoolean;

// The camera-ID flow collector: C running flag, D its job. It runs from creation, so release's
// compareAndSet(true, false) stops it once.
public class e_2 {
    public final AtomicBoolean C = new AtomicBoolean(true);
    public Object D;
}
