/*
 * Reports a CaptureError as a reply failure, turning its integer code into a decimal string; for
 * example, 3 becomes "3".
 */
package cameraplugin;

import camera.CaptureError;
import reply.Reply;

public final class CaptureResults {
    public static void failWith(CaptureError error, Reply reply) {
        reply.failure(String.valueOf(error.errorCode), error.getMessage());
    }
}
