/*
 * Lifecycle states of an audio source, which starts CONFIGURED.
 */
package audio;

public enum SourceState {
    CONFIGURED, STARTED, RELEASED
}
