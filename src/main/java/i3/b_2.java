package i3;

public class b_2 {
}
