/*
 * Keeps the latest network type, which is written under the instance lock; the executor runs work
 * that receivers queue for it.
 */
package e3;

import java.util.concurrent.Executor;

// The network type monitor: keeps the latest type.
public class NetworkTypeMonitor {
    public final Executor executor;
    public int type;

    public NetworkTypeMonitor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void setNetworkType(int networkType) {
        type = networkType;
    }
}
