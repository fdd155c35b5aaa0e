package d1;

public class v0_2 {
}
