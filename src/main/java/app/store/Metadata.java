/*
 * Immutable name and value pair for one metadata entry.
 */
package app.store;

public class Metadata {
    public final String name, value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
