/*
 * Single-method function mapping an input object to a result.
 */
package app.camera.dispatch;

public interface FutureFunction {
    Object call(Object input);
}
