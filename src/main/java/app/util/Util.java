/*
 * Turns DRM diagnostic strings into codes and groups those codes into playback error codes.
 */
package app.util;

public final class Util {
    // "android.media.MediaDrm.error_neg_5" gives -5, "...error_7" gives 7, anything else 0.
    public static int parseErrorCode(String diagnosticInfo) {
        if (diagnosticInfo == null) return 0;
        // The last occurrence wins, so any earlier error_ text in the string is ignored.
        int at = diagnosticInfo.lastIndexOf("error_");
        if (at < 0) return 0;
        String code = diagnosticInfo.substring(at + 6);
        boolean negative = code.startsWith("neg_");
        try {
            int value = Integer.parseInt(negative ? code.substring(4) : code);
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // MediaDrm.ErrorCodes to 6002 provisioning, 6003 content, 6004 license, 6005 disallowed, 6006 system.
    public static int classifyDrmError(int code) {
        switch (code) {
            case 10: case 11: case 24: case 25: case 26: case 27: case 28:
                return 6002;
            case 8: case 15: case 33:
                return 6003;
            case 1: case 2: case 17: case 18: case 19: case 20: case 21: case 22:
                return 6004;
            case 4: case 6: case 7:
                return 6005;
            default:
                // Unlisted codes, including the 0 that parseErrorCode returns on failure, count as
                // 6006.
                return 6006;
        }
    }
}
