/*
 * An unchecked exception type that carries no message and no extra state.
 */
package bb;

public class NoCameraException extends RuntimeException {
}
