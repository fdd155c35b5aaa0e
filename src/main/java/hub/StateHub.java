/*
 * Callback whose behaviour is picked by kind, and only kind 14 acts. On success it offers the
 * value to the GlProcessor in the owner's second slot and logs a warning when the value is null or
 * refused. On failure it logs the throwable with item as the target.
 */
package hub;

import android.util.Log;
import app.async.ChainedCallback;
import processing.GlProcessor;

public class StateHub {
    public final int kind;
    public final Object owner, item;

    public StateHub(int kind, Object owner, Object item, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    public void onSuccess(Object value) {
        switch (kind) {
            case 14:
                if (value == null || !((GlProcessor) ((ChainedCallback) owner).second).addOutput(value)) {
                    Log.w("SurfaceProcessorNode", "Surface output not taken by the processor: " + item);
                }
                break;
        }
    }

    public void onFailure(Throwable t) {
        switch (kind) {
            case 14:
                Log.w("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + item, t);
                break;
        }
    }
}
