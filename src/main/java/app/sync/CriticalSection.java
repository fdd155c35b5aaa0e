/*
 * Single-method type whose flush returns an Object result.
 */
package app.sync;

public interface CriticalSection {
    Object flush();
}
