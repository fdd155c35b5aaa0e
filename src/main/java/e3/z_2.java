package e3;

// The camera presence tracker: j stopped flag, e queue, f camera-ID collector, a lazy resource.
public class z_2 {
    public Object j;
    public Object e;
    public Object f;
    public Object a;
}
