/*
 * Describes one codec and checks formats against its height limit and its secure flag.
 */
package app.codec;

import android.content.Context;
import app.media.Format;

public class CodecInfo {
    public String mimeType;
    public int maxHeight;
    public boolean secure;

    public boolean isFormatSupported(Context context, Format format, boolean checkPerformance) {
        // Example: with maxHeight 1080, a format 2160 pixels high is rejected.
        return format.height <= maxHeight;
    }

    // Protected (DRM) input needs a secure decoder.
    public boolean isCodecSupported(Format format) {
        return format.drmData == null || secure;
    }
}
