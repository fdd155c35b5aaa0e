package b3;

// A video size.
public class d1_2 {
}
