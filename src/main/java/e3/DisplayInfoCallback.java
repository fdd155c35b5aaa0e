/*
 * A telephony callback that maps each display-info change to a numeric network type and stores it
 * in the monitor.
 */
package e3;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

// Reports 5G NSA (10) for the NR override types, 4G (5) otherwise.
public class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeMonitor monitor;

    public DisplayInfoCallback(NetworkTypeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Only the override type decides the result. LTE override values and
        // OVERRIDE_NETWORK_TYPE_NONE all fall through to the non-NR branch, so any network without
        // an NR override is reported with the same value.
        int type = info.getOverrideNetworkType();
        monitor.setNetworkType(type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED ? 10 : 5);
    }
}
