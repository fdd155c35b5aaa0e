package e3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

// The network type monitor: keeps the type and tells its listeners when it changes.
public class q_2 {
    public final Executor a;
    public int type;
    public final List<IntConsumer> listeners = new ArrayList<>();

    public q_2(Executor a) {
        this.a = a;
    }

    public synchronized void c(int networkType) {
        if (type == networkType) return;
        type = networkType;
        for (IntConsumer l : listeners) l.accept(networkType);
    }
}
