package i3;

// The player's component listener.
public class x_2 {
    public c0_2 a;
}
