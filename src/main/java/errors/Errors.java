/*
 * Always throws IllegalStateException, whose message is the prefix followed by the value's string
 * form.
 */
package errors;

public final class Errors {
    public static void unexpected(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }
}
