/*
 * Map of settings keyed by SettingKey in which every method holds the store's own monitor, so
 * calls from different threads never interleave inside the HashMap.
 */
package settings;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    final HashMap<SettingKey, Object> values = new HashMap<>();

    // A copy, so callers may change the store while iterating it.
    public synchronized Map asMap() {
        return new HashMap(values);
    }

    public synchronized Object remove(SettingKey key) {
        // Returns the value that was removed, or null when the key was absent.
        return values.remove(key);
    }

    public synchronized void set(SettingKey key, Object value) {
        values.put(key, value);
    }
}
