/*
 * A Runnable that cancels the held input surface request when its kind is 1; with any other kind,
 * run does nothing.
 */
package camera;

public final class RequestFallback implements Runnable {
    public final InputSurfaceRequest request;
    public final int kind;

    public RequestFallback(InputSurfaceRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                request.cancel();
                break;
        }
    }
}
