package k3;

// The camera-ID flow collector: C running flag, D its job.
public class e_2 {
    public Object C;
    public Object D;
}
