/*
 * Caches the last reported audio capabilities and passes a new set to the listener only when it
 * differs from the cached one. The routing, context and attribute fields are held for callers and
 * are not read here.
 */
package audiosink;

import android.content.Context;
import android.media.AudioDeviceInfo;

import common.AudioAttributes;

import java.util.Arrays;
import java.util.function.Consumer;

public class CapabilitiesReceiver {
    public AudioDeviceInfo routedDevice;
    public Context context;
    public AudioAttributes audioAttributes;
    public AudioCapabilities capabilities;
    public Consumer<AudioCapabilities> listener;

    public void onCapabilitiesChanged(AudioCapabilities c) {
        // The first report always passes because nothing is cached yet. After that, a change in
        // max channel count, or in the encodings' contents compared element by element, counts as
        // new.
        if (capabilities == null || c.maxChannelCount != capabilities.maxChannelCount || !Arrays.equals(c.encodings, capabilities.encodings)) {
            capabilities = c;
            listener.accept(c);
        }
    }
}
