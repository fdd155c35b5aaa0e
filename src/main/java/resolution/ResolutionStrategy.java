/*
 * Immutable pairing of an integer fallback rule with an optional bound size, where a null bound
 * size, as in HIGHEST, sets no size limit.
 */
package resolution;

import android.util.Size;

public final class ResolutionStrategy {
    // No bound size: the highest available resolution.
    public static final ResolutionStrategy HIGHEST = new ResolutionStrategy(0, null);
    public final int fallbackRule;
    public final Size boundSize;

    public ResolutionStrategy(int fallbackRule, Size boundSize) {
        this.fallbackRule = fallbackRule;
        this.boundSize = boundSize;
    }
}
