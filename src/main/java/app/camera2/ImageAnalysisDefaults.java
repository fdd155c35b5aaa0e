/*
 * Builds, once when the class is loaded, the default image-analysis configuration. It sets a
 * 640x480 default resolution, target priority 1, aspect ratio 0, and a resolution selector that
 * combines the default aspect-ratio strategy with mode 1 bounded by SizeConstants.BOUND_SIZE. It
 * also fixes the dynamic range to SDR. The options collected in the builder are turned into an
 * immutable Options through Options.from and wrapped as DEFAULT_CONFIG.
 */
package app.camera2;

import android.util.Size;

import impl.AnalysisConfig;
import impl.ImageOutputOptions;
import impl.InputOptions;
import impl.MutableOptions;
import impl.Options;
import impl.UseCaseOptions;
import recording.ConfigBuilder;
import resolution.AspectRatioStrategy;
import resolution.ResolutionSelector;
import resolution.ResolutionStrategy;
import sizes.SizeConstants;

public final class ImageAnalysisDefaults {

    public static final AnalysisConfig DEFAULT_CONFIG;

    static {
        Size size = new Size(640, 480);
        ResolutionStrategy strategy = new ResolutionStrategy(1, SizeConstants.BOUND_SIZE);
        ResolutionSelector selector = new ResolutionSelector(AspectRatioStrategy.DEFAULT, strategy, null, 0);
        ConfigBuilder builder = new ConfigBuilder(1);
        MutableOptions options = builder.options;
        options.insert(ImageOutputOptions.DEFAULT_RESOLUTION, size);
        options.insert(UseCaseOptions.TARGET_PRIORITY, 1);
        options.insert(ImageOutputOptions.ASPECT_RATIO, 0);
        options.insert(ImageOutputOptions.RESOLUTION_SELECTOR, selector);
        DynamicRange sdr = DynamicRange.SDR;
        DynamicRange currentDefaultDynamicRange = DynamicRange.SDR;
        // Both values are SDR here, so the guard passes; it throws only if the default range is
        // set to something other than SDR.
        if (!currentDefaultDynamicRange.equals(sdr)) {
            throw new UnsupportedOperationException("ImageAnalysis currently only supports SDR");
        }
        options.insert(InputOptions.DYNAMIC_RANGE, sdr);
        DEFAULT_CONFIG = new AnalysisConfig(Options.from(options));
    }
}
