/*
 * A stateless strategy type with one shared DEFAULT instance.
 */
package resolution;

public final class AspectRatioStrategy {
    public static final AspectRatioStrategy DEFAULT = new AspectRatioStrategy();
}
