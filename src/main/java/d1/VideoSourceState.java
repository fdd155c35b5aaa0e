/*
 * Three states: inactive, active and streaming, or active but not streaming.
 */
package d1;

// The recorder's video-source state.
public enum VideoSourceState {
    INACTIVE, ACTIVE_STREAMING, ACTIVE_NON_STREAMING
}
