/*
 * run simply invokes the stored action on the calling thread; current is a separate mutable field.
 */
package d1;

// Runs its deferred action for the current value.
public class DeferredAction {
    public m0.Value current;
    public final Runnable action;

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public void run() {
        action.run();
    }
}
