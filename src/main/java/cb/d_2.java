package cb;

// The camera-start description returned to the caller.
public class d_2 {
    public long g;
    public double a;
    public double b;
    public int c;
    public int d;
    public boolean e;
    public int f;
    public int h;
    public int i;
}
