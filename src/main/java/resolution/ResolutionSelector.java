/*
 * Immutable bundle of an aspect-ratio strategy, a resolution strategy, a filter and an allowed
 * resolution mode. The constructor applies no defaults or checks, so nulls are kept as given.
 */
package resolution;

public final class ResolutionSelector {
    public final AspectRatioStrategy aspectRatioStrategy;
    public final ResolutionStrategy resolutionStrategy;
    public final ResolutionFilter filter;
    public final int allowedResolutionMode;

    public ResolutionSelector(AspectRatioStrategy aspectRatioStrategy, ResolutionStrategy resolutionStrategy, ResolutionFilter filter, int allowedResolutionMode) {
        this.aspectRatioStrategy = aspectRatioStrategy;
        this.resolutionStrategy = resolutionStrategy;
        this.filter = filter;
        this.allowedResolutionMode = allowedResolutionMode;
    }
}
