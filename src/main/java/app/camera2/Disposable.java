/*
 * Single-method interface for objects that can be disposed.
 */
package app.camera2;

public interface Disposable {
    void dispose();
}
