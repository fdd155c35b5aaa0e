/*
 * Holds a mutable audio amplitude value that is read and written directly.
 */
package recording;

public class Recorder {
    public double audioAmplitude;
}
