package md;

import java.util.concurrent.CancellationException;

// A job.
public interface p1_2 {
    void b(CancellationException cause);
}
