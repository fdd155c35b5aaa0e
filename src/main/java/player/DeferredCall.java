/*
 * A tagged value whose meaning depends on kind. getMediaFormat returns arg cast to MediaFormat for
 * kind 6, throwing if arg is another type, and returns null for any other kind.
 */
package player;

import android.media.MediaFormat;

public final class DeferredCall {
    public final int kind;
    public final Object arg;

    public DeferredCall(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public MediaFormat getMediaFormat() {
        switch (kind) {
            case 6:
                return (MediaFormat) arg;
            default:
                return null;
        }
    }
}
