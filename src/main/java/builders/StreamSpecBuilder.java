/*
 * Each build call returns a new StreamSpec carrying this builder's resolution, and
 * StreamSpec.toBuilder goes the other way.
 */
package builders;

import android.util.Size;
import core.StreamSpec;

public class StreamSpecBuilder {
    public Size resolution;

    public StreamSpec build() {
        StreamSpec spec = new StreamSpec();
        spec.resolution = resolution;
        return spec;
    }
}
