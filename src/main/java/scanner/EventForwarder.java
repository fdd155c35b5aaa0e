/*
 * Adapts a Consumer to a call that returns a value: invoke hands its argument to the handler and
 * always returns null.
 */
package scanner;

import util.Consumer;

public class EventForwarder {
    public final Consumer handler;

    public EventForwarder(Consumer handler) {
        this.handler = handler;
    }

    public Object invoke(Object value) {
        handler.accept(value);
        return null;
    }
}
