package bb;

// The scanner: C is the reply of the one outstanding single-shot request.
public class x_2 {
    public channel.MethodResult C;
}
