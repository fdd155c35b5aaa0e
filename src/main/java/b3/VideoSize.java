package b3;

// A video size.
public class VideoSize {
}
