package u2;

// A host; v takes the (callback, host) wrappers, e.g. registers or runs them.
public class y_2 {
    public final V v;

    public y_2(V v) {
        this.v = v;
    }

    public interface V {
        void a(b.c_2 wrapper);
    }
}
