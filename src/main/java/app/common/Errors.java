/*
 * Helper that always throws NullPointerException with the given message.
 */
package app.common;

public class Errors {
    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }
}
