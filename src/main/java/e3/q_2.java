package e3;

import java.util.concurrent.Executor;

// The network type monitor: keeps the latest type.
public class q_2 {
    public final Executor a;
    public int type;

    public q_2(Executor a) {
        this.a = a;
    }

    public synchronized void c(int networkType) {
        type = networkType;
    }
}
