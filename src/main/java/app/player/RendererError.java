/*
 * A PlaybackError that also records the renderer error type and the failing format's support
 * level.
 */
package app.player;

import app.media.PlaybackError;

public class RendererError extends PlaybackError {
    // type 1: a renderer failed; formatSupport is its support for the failing format.
    public final int type, formatSupport;

    public RendererError(int errorCode, Throwable cause, int type, int formatSupport) {
        super(errorCode, cause);
        this.type = type;
        this.formatSupport = formatSupport;
    }
}
