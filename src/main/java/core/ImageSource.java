/*
 * An empty interface with no methods, passed to ImageAvailableListener.
 */
package core;

public interface ImageSource {
}
