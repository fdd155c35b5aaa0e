/*
 * A mutable holder with no logic; StatePublisher reads its listener to deliver new values.
 */
package e3;

import java.util.function.Consumer;

// A state holder: the state, and the handler wrapper its updates are posted to.
public class StateHolder {
    public Object state;
    public Object handler;
    public Consumer<Object> listener;
}
