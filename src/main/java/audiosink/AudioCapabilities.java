/*
 * Captures a device's supported encodings and its largest channel count.
 */
package audiosink;

import android.content.Context;
import android.media.AudioDeviceInfo;

import common.AudioAttributes;

public class AudioCapabilities {
    // Empty encodings or a max channel count of 0 mean the device takes any.
    public int[] encodings;
    public int maxChannelCount;

    public static AudioCapabilities forDevice(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        AudioCapabilities c = new AudioCapabilities();
        c.encodings = device.getEncodings();
        for (int n : device.getChannelCounts()) {
            // Starts from 0, so counts {1, 2, 6} give 6 and an empty array leaves 0.
            c.maxChannelCount = Math.max(c.maxChannelCount, n);
        }
        return c;
    }
}
