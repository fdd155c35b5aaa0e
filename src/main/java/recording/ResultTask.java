/*
 * A Runnable that delivers the payload to one CallbackHolder consumer. Kind 2 goes to onPostview,
 * and every other kind falls through to onImage, so an unexpected kind still reaches onImage.
 */
package recording;

import capture.CallbackHolder;

public final class ResultTask implements Runnable {
    public final int kind;
    public final CallbackHolder holder;
    public final Object payload;

    public ResultTask(int kind, CallbackHolder holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                holder.onPostview.accept(payload);
                return;
            default:
                holder.onImage.accept(payload);
        }
    }
}
