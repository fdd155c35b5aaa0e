/*
 * An event's payload bytes and metadata; toBuilder copies the metadata into a new builder but
 * shares the payload array.
 */
package app.transport;

import app.support.CompositeBuilder;
import java.util.Map;

public class StoredEvent {
    public final byte[] payload;
    public final Map metadata;

    public StoredEvent(byte[] payload, Map metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public CompositeBuilder toBuilder() {
        CompositeBuilder builder = new CompositeBuilder();
        builder.payload = payload;
        builder.metadata.putAll(metadata);
        return builder;
    }
}
