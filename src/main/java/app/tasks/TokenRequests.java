/*
 * Tracks pending requests in a SimpleMap.
 */
package app.tasks;

import app.collection.SimpleMap;

public class TokenRequests {
    public final SimpleMap pending = new SimpleMap();
}
