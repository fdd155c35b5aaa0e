/*
 * A broadcast receiver that, on every broadcast, queues a TaskRunnable of kind 18 on the target
 * monitor's executor, carrying this receiver and the context. The intent itself is not passed on,
 * and the work is left to that executor.
 */
package cc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import auth.TaskRunnable;

// Kind 1: the connectivity receiver of a network type monitor (the target).
public class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ConnectivityReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((e3.NetworkTypeMonitor) target).executor.execute(new TaskRunnable(18, this, context));
    }
}
