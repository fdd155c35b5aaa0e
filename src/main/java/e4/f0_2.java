package e4;

// The video renderer's event dispatcher.
public class f0_2 {
    public i3.x_2 b;
}
