/*
 * Builds, once when the class is loaded, the default image-capture configuration: target priority
 * 2, aspect ratio 0, the highest-resolution strategy with the default aspect-ratio strategy,
 * capture enabled, and an unspecified dynamic range. The builder's options are turned into an
 * immutable Options and stored as DEFAULT_CONFIG.
 */
package app.camera2;

import impl.CaptureConfig;
import impl.ImageOutputOptions;
import impl.InputOptions;
import impl.MutableOptions;
import impl.Options;
import impl.UseCaseOptions;
import recording.ConfigBuilder;
import resolution.AspectRatioStrategy;
import resolution.ResolutionSelector;
import resolution.ResolutionStrategy;

public final class ImageCaptureDefaults {

    public static final CaptureConfig DEFAULT_CONFIG;

    static {
        ResolutionStrategy highQualityQualitySelector = ResolutionStrategy.HIGHEST;
        ResolutionSelector selector = new ResolutionSelector(AspectRatioStrategy.DEFAULT, highQualityQualitySelector, null, 0);
        ConfigBuilder builder = new ConfigBuilder(3);
        MutableOptions options = builder.options;
        options.insert(UseCaseOptions.TARGET_PRIORITY, 2);
        options.insert(ImageOutputOptions.ASPECT_RATIO, 0);
        options.insert(ImageOutputOptions.RESOLUTION_SELECTOR, selector);
        options.insert(UseCaseOptions.CAPTURE_ENABLED, Boolean.TRUE);
        DynamicRange defaultRange = DynamicRange.UNSPECIFIED;
        options.insert(InputOptions.DYNAMIC_RANGE, defaultRange);
        DEFAULT_CONFIG = new CaptureConfig(Options.from(options));
    }
}
