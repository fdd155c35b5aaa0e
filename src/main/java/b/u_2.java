package b;

public class u_2 {
}
