package d1;

// A recording event.
public class RecordingEvent {
}
