/*
 * Wraps either a plain value or a ContentInfo.Builder made from a clip and a source. It implements
 * ContentBuilder by forwarding link URI, extras and build calls to that builder.
 */
package wrappers;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import content.ContentBuilder;

// Either holds a value (the committed InputContentInfo), or, built from a clip, is a content builder
// (API 31+) whose value is the platform ContentInfo.Builder.
public class ValueHolder implements ContentBuilder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public ValueHolder(ClipData clip, int source) {
        value = new ContentInfo.Builder(clip, source);
    }

    /**
     * The builder methods all cast value, so on a holder made with the plain-value constructor
     * they throw ClassCastException unless that value is itself a ContentInfo.Builder.
     */
    @Override public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    @Override public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    @Override public Object build() {
        return ((ContentInfo.Builder) value).build();
    }
}
