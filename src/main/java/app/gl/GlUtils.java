/*
 * checkState throws unless the initialized flag equals the expected value; checkThread throws when
 * called off the recorded GL thread.
 */
package app.gl;

public class GlUtils {
    public static void checkState(boolean initialized, boolean expected) {
        if (initialized != expected) throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
    }

    public static void checkThread(Thread glThread) {
        if (Thread.currentThread() != glThread) throw new IllegalStateException("Not on the GL thread");
    }
}
