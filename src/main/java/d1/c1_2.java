package d1;

// The recorder's video-source state.
public enum c1_2 {
    INACTIVE, ACTIVE_STREAMING, ACTIVE_NON_STREAMING
}
