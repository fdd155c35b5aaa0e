/*
 * Pairs a callback with a u2.Host in one holder whose two references are fixed at construction.
 */
package b;

// Binds a callback to its host.
public class BoundCallback {
    public final Callback callback;
    public final u2.Host host;

    public BoundCallback(Callback callback, u2.Host host) {
        this.callback = callback;
        this.host = host;
    }
}
