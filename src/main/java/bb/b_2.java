package bb;

public class b_2 extends RuntimeException {
}
