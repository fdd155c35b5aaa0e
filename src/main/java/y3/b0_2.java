package y3;

// A media period id.
public class b0_2 {
}
