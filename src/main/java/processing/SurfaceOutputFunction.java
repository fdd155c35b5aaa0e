/*
 * An async step that keeps the incoming Surface and yields itself as the surface output, or fails
 * once its output edge has closed.
 */
package processing;

import android.view.Surface;
import app.futures.AsyncFunction;
import app.result.PendingResult;
import camera.InputInfo;
import helpers.FutureAdapter;

// Once apply has the Surface, this object is the surface output handed to the processor.
public class SurfaceOutputFunction implements AsyncFunction {
    public final SurfaceLink output;
    public final DeferredSurface surface;
    public final int format;
    public final InputInfo inputInfo, secondaryInputInfo;
    public Surface value;

    public SurfaceOutputFunction(SurfaceLink output, DeferredSurface surface, int format, InputInfo inputInfo, InputInfo secondaryInputInfo) {
        this.output = output;
        this.surface = surface;
        this.format = format;
        this.inputInfo = inputInfo;
        this.secondaryInputInfo = secondaryInputInfo;
    }

    @Override
    public PendingResult apply(Object input) {
        // A non-Surface input throws here, outside any future. Otherwise value is kept even if the
        // result then fails.
        value = (Surface) input;
        // The closed flag is read once, when getFuture runs the attacher, so a close after this
        // call does not fail the result.
        return FutureAdapter.getFuture(c -> output.closed ? c.setException(new IllegalStateException("Output edge is closed")) : c.set(this));
    }
}
