package d1;

// Runs its deferred action for the current value r.
public class a1_2 {
    public m0.c1_2 r;
    public final Runnable action;

    public a1_2(Runnable action) {
        this.action = action;
    }

    public void K() {
        action.run();
    }
}
