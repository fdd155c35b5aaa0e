/*
 * Player callbacks with empty default bodies, so an implementer overrides only the events it
 * needs.
 */
package media;

import text.CueBatch;

public interface PlayerListener {
    default void onMediaDetailsChanged(MediaDetails details) {
    }

    default void onAudioSettingsChanged(AudioSettings settings) {
    }

    default void onCues(CueBatch cues) {
    }

    default void onPlaybackSettingsChanged(PlaybackSettings settings) {
    }
}
