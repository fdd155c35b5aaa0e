/*
 * Mutable holder of two untyped references, recorder and errorSink, set by callers.
 */
package support;

public class RecorderCallbacks {
    public Object recorder, errorSink;
}
