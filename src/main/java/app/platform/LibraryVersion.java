/*
 * Immutable pair of a library name and its version string.
 */
package app.platform;

public class LibraryVersion {
    public final String name, version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
