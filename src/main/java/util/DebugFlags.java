/*
 * Static wrappers over android.util.Log. debug and log write only when Log.isLoggable reports the
 * tag enabled at DEBUG level. warn, error and logFailure always write, and the last two include
 * the throwable's stack trace.
 */
package util;

import android.util.Log;

public final class DebugFlags {
    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        if (isLoggable(tag)) Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        // log behaves exactly like debug, including the loggability check.
        debug(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logFailure(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
