/*
 * Holds the surface processor used by a capture pipeline.
 */
package app.capture;

import app.surface.SurfaceProcessor;

public class CapturePipeline {
    public SurfaceProcessor processor;
}
