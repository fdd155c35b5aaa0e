/*
 * Forwards every InputContentInfo call straight to the wrapped platform object, adding no caching
 * or checks of its own.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

// The InputContentInfo over the platform's android.view.inputmethod.InputContentInfo.
public class PlatformInputContentInfo implements InputContentInfo {
    public final android.view.inputmethod.InputContentInfo info;

    public PlatformInputContentInfo(android.view.inputmethod.InputContentInfo info) {
        this.info = info;
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Object unwrap() {
        // Returns the very platform instance given to the constructor, so callers can reach
        // platform APIs that this interface does not cover.
        return info;
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
