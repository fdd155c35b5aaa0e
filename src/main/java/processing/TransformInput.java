/*
 * Mutable pairing of one input edge with its list of output configs.
 */
package processing;

import java.util.List;

public class TransformInput {
    public SurfaceLink inputEdge;
    public List outputConfigs;
}
