// The GL renderer's state; it draws nothing here (no GL), and its frame is a plain stand-in bitmap.
package app.surface;

import android.graphics.Bitmap;
import app.gl.GlUtils;
import app.gl.InputFormat;
import java.util.Map;

public class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public Map shaderSet;
    // The program in use: the override given for the input format, else the format itself.
    public Object program;
    // The frame that snapshots encode: with no GL drawing here, a plain VGA bitmap.
    public Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);

    /**
     * Must run once, on the thread that becomes the GL thread; a second call throws
     * IllegalStateException before anything changes.
     */
    public void init(Map shaders) {
        GlUtils.checkState(initialized, false);
        glThread = Thread.currentThread();
        shaderSet = shaders;
        updateProgram(shaders);
        // Set last, so a failure while choosing the program leaves the renderer uninitialized and
        // init can be called again.
        initialized = true;
    }

    public void updateProgram(Map shaders) {
        // With DEFAULT as input and an empty map, program becomes DEFAULT itself.
        program = shaders.containsKey(inputFormat) ? shaders.get(inputFormat) : inputFormat;
    }
}
