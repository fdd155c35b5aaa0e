package auth;

// The authentication helper; C is the stored prompt information.
public class j_2 {
    public Object C;
}
