/*
 * A Runnable that, with kind 2, sends the message to the handler's error channel under the code
 * "CameraError" with no details. It skips the report when no channel is set, and every other kind
 * does nothing.
 */
package cameraplugin;

public final class PluginTask implements Runnable {
    public final int kind;
    public final CaptureHandler handler;
    public final String message;

    public PluginTask(int kind, CaptureHandler handler, String message) {
        this.kind = kind;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                if (handler.errors != null) handler.errors.error("CameraError", message, null);
                break;
        }
    }
}
