package d1;

import java.util.concurrent.Future;

import k1.w_2;
import util.DebugFlags;

// The video recorder.
public class l0_2 {
    public c1_2 b0;
    public Object C;
    public j0_2 j0;
    public boolean d0;
    public g_2 r;
    public Future c0;
    public w_2 G;
    // Error code and cause of the last stop.
    public int e;
    public Throwable f;

    // Resets the pipeline: recording, output and pending task are dropped.
    public void z(boolean sourceInactive) {
        d0 = sourceInactive;
        r = null;
        c0 = null;
        G = null;
    }

    public void w(g_2 recording, int error, Throwable cause) {
        recording.G = true;
        e = error;
        f = cause;
    }

    public static void v(w_2 output) {
        DebugFlags.debug("Recorder", "Video source stopped streaming for " + output);
    }
}
