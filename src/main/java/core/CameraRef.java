/*
 * An empty interface used as a reference type for cameras.
 */
package core;

public interface CameraRef {
}
