/*
 * Process-wide singleton reporting the current network type; getNetworkType runs the mapping
 * directly on the caller's thread, then reads monitor.type.
 */
package app.util;

import android.content.Context;

import auth.TaskRunnable;

public final class NetworkTypeObserver {
    private static NetworkTypeObserver instance;
    private final Context context;
    // The network type monitor that TaskRunnable 18 maps the active network into.
    private final e3.NetworkTypeMonitor monitor = new e3.NetworkTypeMonitor(Runnable::run);

    private NetworkTypeObserver(Context context) {
        this.context = context;
    }

    public static synchronized NetworkTypeObserver getInstance(Context context) {
        // Keeps the application context, so the singleton holds no shorter-lived context; later
        // calls ignore their context argument.
        if (instance == null) instance = new NetworkTypeObserver(context.getApplicationContext());
        return instance;
    }

    // 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA.
    public int getNetworkType() {
        new TaskRunnable(18, new cc.ConnectivityReceiver(1, monitor), context).run();
        return monitor.type;
    }
}
