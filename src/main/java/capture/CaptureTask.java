/*
 * A Runnable that passes the payload to the holder's onError when kind is 1, and to onSaved for
 * every other kind. It calls the consumer directly, so the thread is decided by whoever runs the
 * task.
 */
package capture;

public final class CaptureTask implements Runnable {
    public final int kind;
    public final CallbackHolder holder;
    public final Object payload;

    public CaptureTask(int kind, CallbackHolder holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                holder.onError.accept(payload);
                return;
            default:
                holder.onSaved.accept(payload);
        }
    }
}
