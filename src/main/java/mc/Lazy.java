/*
 * Both methods lock this object, so concurrent getValue calls run the supplier at most once. A
 * null result counts as created, but a thrown exception leaves created false, so the next call
 * tries again.
 */
package mc;

import java.util.function.Supplier;

// A lazy value: created by the supplier on the first getValue().
public class Lazy {
    final Supplier<Object> init;
    Object value;
    boolean created;

    public Lazy(Supplier<Object> init) {
        this.init = init;
    }

    public synchronized boolean isInitialized() {
        return created;
    }

    public synchronized Object getValue() {
        if (!created) {
            value = init.get();
            created = true;
        }
        return value;
    }
}
