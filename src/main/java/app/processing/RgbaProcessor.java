/*
 * A SurfaceProcessor with nothing added; QueuedTask initializes its renderer.
 */
package app.processing;

import app.surface.SurfaceProcessor;

public class RgbaProcessor extends SurfaceProcessor {
}
