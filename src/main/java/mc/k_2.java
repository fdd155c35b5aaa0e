package mc;

import java.util.function.Supplier;

// A lazy value: created by the supplier on the first getValue().
public class k_2 {
    final Supplier<Object> init;
    Object value;
    boolean created;

    public k_2(Supplier<Object> init) {
        this.init = init;
    }

    public synchronized boolean a() {
        return created;
    }

    public boolean isInitialized() {
        return a();
    }

    public synchronized Object getValue() {
        if (!created) {
            value = init.get();
            created = true;
        }
        return value;
    }
}
