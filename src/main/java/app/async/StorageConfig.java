/*
 * Names the shared-preferences file for a store, choosing between its legacy and current file
 * names.
 */
package app.async;

// The legacy (old) location of a store is the plain name; the current one adds a suffix.
public class StorageConfig {
    public static final String DEFAULT_NAME = "SecureStorage";
    public final String name;
    public final boolean legacy;

    public StorageConfig(String name, boolean legacy) {
        this.name = name;
        this.legacy = legacy;
    }

    public String getName() {
        return name;
    }

    public boolean isDefaultName() {
        return DEFAULT_NAME.equals(name);
    }

    /**
     * Both factories build legacy configs and ignore this instance's own fields.
     */
    public StorageConfig forDefaults() {
        return new StorageConfig(DEFAULT_NAME, true);
    }

    public StorageConfig forName(String name) {
        return new StorageConfig(name, true);
    }

    public String getPreferencesName() {
        // Example: "SecureStorage" gives "SecureStorage_v2" when not legacy.
        return legacy ? name : name + "_v2";
    }
}
