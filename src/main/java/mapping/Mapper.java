/*
 * An empty marker interface with no methods to implement.
 */
package mapping;

public interface Mapper {
}
