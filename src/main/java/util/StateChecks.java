/*
 * checkState throws an IllegalStateException carrying the message when the condition is false.
 */
package util;

public final class StateChecks {
    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
