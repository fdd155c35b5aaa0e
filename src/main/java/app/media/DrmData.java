/*
 * Wraps scheme entries and caches their count; a null array makes the constructor throw.
 */
package app.media;

public class DrmData {
    public final SchemeData[] schemeDatas;
    public final int schemeDataCount;

    public DrmData(SchemeData... schemeDatas) {
        this.schemeDatas = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
    }
}
