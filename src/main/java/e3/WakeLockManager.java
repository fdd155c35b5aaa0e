/*
 * Holds a single Holder reference in a public mutable field.
 */
package e3;

import app.camera.dispatch.Holder;

// The wake-lock manager.
public class WakeLockManager {
    public Holder holder;
}
