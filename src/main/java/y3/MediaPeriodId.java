package y3;

// A media period id.
public class MediaPeriodId {
}
