/*
 * An empty interface for resolution filters that declares no methods.
 */
package resolution;

public interface ResolutionFilter {
}
