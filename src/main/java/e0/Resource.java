/*
 * A contract with one operation, release, for objects that hold something to free.
 */
package e0;

// A releasable resource.
public interface Resource {
    void release();
}
