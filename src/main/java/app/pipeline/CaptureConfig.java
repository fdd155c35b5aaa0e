/*
 * Capture options kept in a SimpleMap under the QUALITY and ROTATION keys.
 */
package app.pipeline;

import app.collection.SimpleMap;

public class CaptureConfig {
    public static final String QUALITY = "jpegQuality", ROTATION = "rotation";
    public final SimpleMap options = new SimpleMap();
}
