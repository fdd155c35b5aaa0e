package md;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

// A running collection job backed by a future.
public class w1_2 implements p1_2 {
    public final Future future;

    public w1_2(Future future) {
        this.future = future;
    }

    @Override
    public void b(CancellationException cause) {
        future.cancel(true);
    }
}
