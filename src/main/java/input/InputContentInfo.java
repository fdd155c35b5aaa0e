/*
 * Abstraction over received input content: its URIs, its description, a permission request and the
 * wrapped platform object.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfo {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
