/*
 * A Runnable that, when run, sends its code, message and details to the poster's target as an
 * error. Kinds 1 and 2 both report that error, and any other kind makes run do nothing. The data
 * is captured at construction so the report can happen later on whatever thread runs the task.
 */
package camera;

import app.async.MainThreadPoster;

public final class DeferredCall implements Runnable {
    public final MainThreadPoster poster;
    public final String code, message;
    public final Object details;
    public final int kind;

    public DeferredCall(MainThreadPoster poster, String code, String message, Object details, int kind) {
        this.poster = poster;
        this.code = code;
        this.message = message;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            case 2:
                poster.target.error(code, message, details);
                break;
        }
    }
}
