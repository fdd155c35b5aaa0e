/*
 * deliver passes the value unchanged to the stored consumer on the calling thread.
 */
package m0;

import java.util.function.Consumer;

// Delivers a value to its consumer.
public class ValueReceiver {
    public final Consumer<Object> consumer;

    public ValueReceiver(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    public void deliver(d1.DeliveredValue value) {
        consumer.accept(value);
    }
}
