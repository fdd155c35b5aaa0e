/*
 * Links a stored event to its database row id and the transport context it was loaded for.
 */
package app.store;

import app.transport.StoredEvent;
import app.transport.TransportContext;

public class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final StoredEvent event;

    public PersistedEvent(long id, TransportContext context, StoredEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
