/*
 * Holds an array of TrackOutputs in a public mutable field.
 */
package extractor;

public class StreamReader {
    public TrackOutput[] captionOutputs;
}
