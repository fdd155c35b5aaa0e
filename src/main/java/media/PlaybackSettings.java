/*
 * An empty settings type passed to PlayerListener.onPlaybackSettingsChanged.
 */
package media;

public class PlaybackSettings {
}
