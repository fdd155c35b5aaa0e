package o;

import java.util.function.Consumer;

// Starts the operation described by the stored prompt information.
public class r_2 {
    public final Consumer<Object> start;

    public r_2(Consumer<Object> start) {
        this.start = start;
    }

    public void b(Object info) {
        start.accept(info);
    }
}
