/*
 * Always throws an IllegalStateException with the given message, so the call never returns
 * normally.
 */
package checks;

public final class Failures {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
