/*
 * Interface returning an integer match result for a codec info.
 */
package app.codec;

public interface CodecScorer {
    int matches(Object codecInfo);
}
