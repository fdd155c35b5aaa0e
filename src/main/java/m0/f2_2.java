package m0;

public class f2_2 extends e2_2 {
}
