/*
 * Always throws IllegalStateException, with the current EGL error appended to the message as
 * lowercase hex.
 */
package cameraplugin;

import android.opengl.EGL14;

public final class GlErrors {
    public static void raise(String message) {
        throw new IllegalStateException(message + ": EGL error: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
}
