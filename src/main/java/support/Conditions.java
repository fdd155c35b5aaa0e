/*
 * Precondition helpers: when the condition is false, checkState throws IllegalStateException
 * carrying the message and checkArgument throws IllegalArgumentException with no message.
 */
package support;

public final class Conditions {
    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
