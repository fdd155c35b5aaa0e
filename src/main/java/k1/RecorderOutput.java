package k1;

// The recorder's output.
public class RecorderOutput {
}
