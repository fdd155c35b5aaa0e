package z;

import java.util.concurrent.atomic.AtomicReference;

// A one-shot releasable resource: c lock, d released flag, a.e the resource.
public class x_2 {
    public final Object c = new Object();
    public boolean d;
    public final A a = new A();

    public static class A {
        public final AtomicReference<Object> e = new AtomicReference<>();
    }
}
