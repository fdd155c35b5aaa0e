/*
 * Stores an integer kind fixed at construction and has no other behavior.
 */
package core;

public class NativeLibLoader {
    public final int kind;

    public NativeLibLoader(int kind) {
        this.kind = kind;
    }
}
