/*
 * A completer attacher chosen by kind. For kind 10 it parks the completer on a CameraRegistry so
 * that deinit can finish later, and returns a tag string. Any other kind attaches nothing and
 * returns null.
 */
package playback;

import core.CameraRegistry;
import futures.Completer;
import futures.CompleterAttacher;

public class DeferredAction implements CompleterAttacher {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object onStreamUpdate(Completer completer) {
        switch (kind) {
            case 10:
                // ReleaseTask 6 completes it when the last camera is released.
                CameraRegistry registry = (CameraRegistry) target;
                synchronized (registry.lock) {
                    registry.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
        }
        return null;
    }
}
