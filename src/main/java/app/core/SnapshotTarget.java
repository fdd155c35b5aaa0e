/*
 * Marker interface for snapshot targets; it declares no methods.
 */
package app.core;

public interface SnapshotTarget {
}
