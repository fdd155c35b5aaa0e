/*
 * Implements ContentBuilder by storing each setting in public fields and returning itself from
 * build. Because of that, a setter called after build also changes a payload that was already
 * built.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

// Built payload (before API 31) is the builder itself: clip, source, flags 0, linkUri, extras.
public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source, flags;
    public Uri linkUri;
    public Bundle extras;

    @Override public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override public Object build() {
        return this;
    }
}
