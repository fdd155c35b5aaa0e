/*
 * Single-method interface whose runCleanup does its work and returns an untyped result.
 */
package sync;

public interface CriticalSection {
    Object runCleanup();
}
