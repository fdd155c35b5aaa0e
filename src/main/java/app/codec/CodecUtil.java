/*
 * Maps a format's MIME type to a fallback type: audio/eac3-joc to audio/eac3, video/dolby-vision
 * to video/hevc, and anything else to null.
 */
package app.codec;

import app.media.Format;

public class CodecUtil {
    public static String getAlternativeMimeType(Format format) {
        return "audio/eac3-joc".equals(format.mimeType) ? "audio/eac3" : "video/dolby-vision".equals(format.mimeType) ? "video/hevc" : null;
    }
}
