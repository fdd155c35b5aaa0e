package bb;

public class d_2 extends RuntimeException {
}
