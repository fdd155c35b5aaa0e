package d1;

public class u0_2 {
}
