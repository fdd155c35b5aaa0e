/*
 * Declares an empty interface with no methods that types can implement as a marker.
 */
package pipeline;

public interface Stage {
}
