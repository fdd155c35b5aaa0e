/*
 * Runnable whose kind picks the action it takes on arg. Kinds 16 and 17 report notImplemented, to
 * a ResultSink or to a MainThreadPoster's target. Kind 22 closes the output links stored in a
 * ChainedCallback, and any other kind does nothing.
 */
package tasks;

import app.async.ChainedCallback;
import app.async.MainThreadPoster;
import java.util.Map;
import processing.SurfaceLink;
import sink.ResultSink;

public final class SimpleTask implements Runnable {
    public final int kind;
    public final Object arg;

    public SimpleTask(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((ResultSink) arg).notImplemented();
                break;
            case 17:
                ((MainThreadPoster) arg).target.notImplemented();
                break;
            case 22:
                Map outputs = (Map) ((ChainedCallback) arg).fourth;
                // A null map is skipped. Every value must be a SurfaceLink or the cast throws, and
                // then the links after the failing one stay open.
                if (outputs != null) for (Object link : outputs.values()) ((SurfaceLink) link).close();
                break;
        }
    }
}
