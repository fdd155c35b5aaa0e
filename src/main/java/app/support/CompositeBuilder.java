/*
 * Collects a payload and metadata; build copies the metadata map, so later addMetadata calls don't
 * change events already built.
 */
package app.support;

import app.transport.StoredEvent;
import java.util.HashMap;

public class CompositeBuilder {
    public byte[] payload;
    public final HashMap metadata = new HashMap();

    public CompositeBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public StoredEvent build() {
        return new StoredEvent(payload, new HashMap(metadata));
    }
}
