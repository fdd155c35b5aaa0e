package m0;

import java.util.function.Consumer;

// Delivers a value to its consumer.
public class m1_2 {
    public final Consumer<Object> consumer;

    public m1_2(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    public void e(d1.v0_2 value) {
        consumer.accept(value);
    }
}
