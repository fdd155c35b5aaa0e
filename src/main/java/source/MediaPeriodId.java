/*
 * Value that identifies a media period by its period uid, ad group index and window sequence
 * number. equals and hashCode both cover all three fields, so equal ids act as the same map key,
 * and Objects.equals and Objects.hash also accept a null uid.
 */
package source;

import java.util.Objects;

public final class MediaPeriodId extends app.source.PeriodId {
    public final Object periodUid;
    // -1 when the period is not an ad.
    public final int adGroupIndex;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid, int adGroupIndex, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    /**
     * Only -1 counts as no ad, so an index of 0 is an ad group and so is any other value.
     */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaPeriodId)) return false;
        MediaPeriodId id = (MediaPeriodId) o;
        return Objects.equals(periodUid, id.periodUid) && adGroupIndex == id.adGroupIndex && windowSequenceNumber == id.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, windowSequenceNumber);
    }
}
