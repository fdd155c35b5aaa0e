/*
 * Holds the UUID that identifies one scheme entry inside DrmData.
 */
package app.media;

import java.util.UUID;

public class SchemeData {
    public final UUID uuid;

    public SchemeData(UUID uuid) {
        this.uuid = uuid;
    }
}
