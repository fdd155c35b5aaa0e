package bd;

public class r_2 {
    public Object v;
}
