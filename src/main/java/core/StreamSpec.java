/*
 * Carries a stream resolution; toBuilder copies it into a new StreamSpecBuilder that shares the
 * same Size object.
 */
package core;

import android.util.Size;
import builders.StreamSpecBuilder;

public class StreamSpec {
    public Size resolution;

    public StreamSpecBuilder toBuilder() {
        StreamSpecBuilder b = new StreamSpecBuilder();
        b.resolution = resolution;
        return b;
    }
}
