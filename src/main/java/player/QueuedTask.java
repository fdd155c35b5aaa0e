/*
 * A Runnable whose action is picked by kind: kind 3 flags the target CodecCallback as reset, and
 * any other kind does nothing.
 */
package player;

import encoder.CodecCallback;

public final class QueuedTask implements Runnable {
    public final int kind;
    public final Object target;

    public QueuedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The codec was reset: its later reports are stale.
                ((CodecCallback) target).codecReset = true;
        }
    }
}
