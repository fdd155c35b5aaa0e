package b;

// Binds a callback to its host.
public class c_2 {
    public final u_2 callback;
    public final u2.y_2 host;

    public c_2(u_2 callback, u2.y_2 host) {
        this.callback = callback;
        this.host = host;
    }
}
