/*
 * Logs a throwable at error level under the ErrorLogger tag, with where put first in the message.
 */
package reporting;

import android.util.Log;

public class ErrorLogger {
    public static void log(String where, Throwable error) {
        Log.e("ErrorLogger", where + " failed", error);
    }
}
