/*
 * A Runnable that hands its value to the holder's listener when run, whatever its kind. It does
 * not store the value in holder.state.
 */
package e3;

// Kind 1: publishes the holder's new state to its listener.
public class StatePublisher implements Runnable {
    public final StateHolder holder;
    public final Object value;
    public final int kind;

    public StatePublisher(StateHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.listener.accept(value);
    }
}
