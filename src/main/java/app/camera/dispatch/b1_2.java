package app.camera.dispatch;

// A general holder: the scanner's event sink (w), or a wake lock / video listener (x).
public class b1_2 {
    public Object w;
    public Object x;
}
