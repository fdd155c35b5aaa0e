package bb;

public class b0_2 extends RuntimeException {
}
