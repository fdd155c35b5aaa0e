package cc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import auth.TaskRunnable;

// Kind 1: the connectivity receiver of a network type monitor (e3.q_2 in b).
public class g_2 extends BroadcastReceiver {
    public final int kind;
    public final Object b;

    public g_2(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((e3.q_2) b).a.execute(new TaskRunnable(18, this, context));
    }
}
