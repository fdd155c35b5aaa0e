/*
 * Map key for a setting: two keys are equal exactly when their names are equal, and the hash is
 * the name's hash, so a freshly built key finds a stored entry.
 */
package settings;

public class SettingKey {
    public final String name;

    public SettingKey(String name) {
        this.name = name;
    }

    @Override public boolean equals(Object o) {
        return o instanceof SettingKey && ((SettingKey) o).name.equals(name);
    }

    @Override public int hashCode() {
        return name.hashCode();
    }
}
