/*
 * A reply channel with three outcomes: a success value, an error with code, message and details,
 * or not implemented.
 */
package channel;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
