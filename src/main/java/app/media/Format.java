/*
 * Media format whose equality compares height, MIME type by value and DRM data by reference.
 */
package app.media;

import java.util.Objects;

public class Format {
    public String mimeType;
    public int height = -1;
    public DrmData drmData;

    @Override public boolean equals(Object o) {
        if (!(o instanceof Format)) return false;
        Format f = (Format) o;
        return height == f.height && Objects.equals(mimeType, f.mimeType) && drmData == f.drmData;
    }
}
