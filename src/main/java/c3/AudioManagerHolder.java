/*
 * Keeps one process-wide AudioManager in a static field, which stays null until it is assigned.
 */
package c3;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static AudioManager audioManager;
}
