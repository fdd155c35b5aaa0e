/*
 * Static helper that forwards cancel to the given scope; a null scope throws NullPointerException.
 */
package md;

public final class Scopes {
    public static void cancel(Scope scope) {
        scope.cancel();
    }
}
