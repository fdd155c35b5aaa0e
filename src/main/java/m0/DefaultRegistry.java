/*
 * A Registry subtype that adds nothing to the base collections.
 */
package m0;

public class DefaultRegistry extends Registry {
}
