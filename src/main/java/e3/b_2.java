package e3;

// Kind 1: publishes the holder's new state to its listener.
public class b_2 implements Runnable {
    public final c_2 holder;
    public final Object value;
    public final int kind;

    public b_2(c_2 holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.listener.accept(value);
    }
}
