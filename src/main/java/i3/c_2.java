package i3;

// Decoder counters.
public class c_2 {
}
