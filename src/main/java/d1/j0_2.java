package d1;

import java.util.concurrent.Future;

// A pending, cancellable step.
public class j0_2 {
    public boolean d;
    public Future f;
}
