package md;

// A scope; cancel tears down the work it runs.
public interface a0_2 {
    void cancel();
}
