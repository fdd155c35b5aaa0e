/*
 * Reports an exception through the held result under a fixed error code, with the exception's
 * message and its full stack trace text as the details.
 */
package channels;

import android.util.Log;
import channel.MethodResult;

public class ResultReporter {
    public MethodResult result;

    public void reportError(Exception e) {
        result.error("Exception encountered", e.getMessage(), Log.getStackTraceString(e));
    }
}
