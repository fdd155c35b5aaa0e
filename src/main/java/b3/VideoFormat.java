package b3;

// A video input format.
public class VideoFormat {
}
