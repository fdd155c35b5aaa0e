/*
 * Holds one public mutable flag, pending, which starts false until a caller sets it.
 */
package app.util;

public class RunGuard {
    public boolean pending;
}
