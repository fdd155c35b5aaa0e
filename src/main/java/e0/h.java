package e0;

// A releasable resource.
public interface h {
    void b();
}
