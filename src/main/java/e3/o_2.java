package e3;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

// Reports 5G NSA (10) for the NR override types, 4G (5) otherwise.
public class o_2 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final q_2 monitor;

    public o_2(q_2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        monitor.c(type == 3 || type == 4 || type == 5 ? 10 : 5);
    }
}
