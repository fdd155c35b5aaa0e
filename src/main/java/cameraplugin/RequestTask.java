/*
 * A Runnable that, with kind 7, passes the input surface request to the GL processor's
 * provideInput; every other kind does nothing. Wrapping the call this way lets the hand-off happen
 * on whichever thread or executor runs the task.
 */
package cameraplugin;

import camera.InputSurfaceRequest;
import processing.GlProcessor;

public final class RequestTask implements Runnable {
    public final int kind;
    public final GlProcessor processor;
    public final InputSurfaceRequest request;

    public RequestTask(int kind, GlProcessor processor, InputSurfaceRequest request) {
        this.kind = kind;
        this.processor = processor;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                processor.provideInput(request);
                break;
        }
    }
}
