/*
 * HashMap whose lookup falls back to a default only for absent keys; a key mapped to null returns
 * null.
 */
package app.collection;

import java.util.HashMap;

public class SimpleMap extends HashMap {
    public Object retrieveOption(Object key, Object defaultValue) {
        return containsKey(key) ? get(key) : defaultValue;
    }
}
