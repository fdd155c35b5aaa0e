/*
 * An empty settings type passed to PlayerListener.onAudioSettingsChanged.
 */
package media;

public class AudioSettings {
}
