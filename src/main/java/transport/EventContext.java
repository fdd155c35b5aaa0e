/*
 * Transport context built from a backend name, optional extras bytes and a priority, all passed
 * unchanged to TransportContext.
 */
package transport;

import app.priority.Priority;
import app.transport.TransportContext;

public class EventContext extends TransportContext {
    public EventContext(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }
}
