/*
 * Identifies where events go by backend name, extras and priority, the three keys EventStore
 * matches on; builder starts with DEFAULT priority.
 */
package app.transport;

import app.context.ContextBuilder;
import app.priority.Priority;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static ContextBuilder builder() {
        ContextBuilder builder = new ContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }
}
