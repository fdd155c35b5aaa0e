/*
 * Runnable that fails its completer by kind: kind 19 reports a snapshot failure because the
 * renderer is not ready, and other kinds do nothing.
 */
package app.player;

import futures.Completer;

public final class FailureHandler implements Runnable {
    public final int kind;
    public final Completer completer;

    public FailureHandler(int kind, Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override public void run() {
        switch (kind) {
            case 19:
                completer.setException(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
        }
    }
}
