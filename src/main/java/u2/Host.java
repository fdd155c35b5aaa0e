/*
 * Keeps the Registrar it was built with; the nested Registrar takes one b.BoundCallback per call.
 */
package u2;

// A host; its registrar takes the (callback, host) wrappers, e.g. registers or runs them.
public class Host {
    public final Registrar registrar;

    public Host(Registrar registrar) {
        this.registrar = registrar;
    }

    public interface Registrar {
        void register(b.BoundCallback wrapper);
    }
}
