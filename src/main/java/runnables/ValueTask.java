/*
 * Runnable that, for kinds 25 and 29, hands the stored value to the poster target's success
 * callback when run; any other kind makes run do nothing.
 */
package runnables;

import app.async.MainThreadPoster;

public final class ValueTask implements Runnable {
    public final int kind;
    public final MainThreadPoster poster;
    public final Object value;

    public ValueTask(int kind, MainThreadPoster poster, Object value) {
        this.kind = kind;
        this.poster = poster;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
            case 29:
                poster.target.success(value);
                break;
        }
    }
}
