package d1;

// A recording event.
public class j1_2 {
}
