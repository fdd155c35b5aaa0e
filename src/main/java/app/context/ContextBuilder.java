/*
 * Builds a transport context; build throws IllegalStateException unless backendName and priority
 * are set, while extras may stay null.
 */
package app.context;

import app.priority.Priority;
import app.transport.TransportContext;

public class ContextBuilder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String name) {
        // Null is rejected here, not later at build.
        if (name == null) throw new NullPointerException("Null backendName");
        backendName = name;
        return this;
    }

    public TransportContext build() {
        if (backendName == null || priority == null) throw new IllegalStateException("Missing backendName or priority");
        return new TransportContext(backendName, extras, priority);
    }
}
