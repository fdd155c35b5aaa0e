package e4;

// Holds the listener h that receives the new video size.
public class d_2 {
    public H h;

    public interface H {
        void a(b3.d1_2 size);
    }
}
