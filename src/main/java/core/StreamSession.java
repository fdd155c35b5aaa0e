/*
 * Holds one config Builder made of mutable options and a list of completer callbacks. The list is
 * copy-on-write, so listeners can be added or removed while another thread iterates it, without a
 * ConcurrentModificationException.
 */
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import recording.CompleterCallback;

public class StreamSession {
    public final Builder configBuilder = new Builder();

    public static class Builder {
        public final MutableOptions options = new MutableOptions();
        public final List<CompleterCallback> listeners = new CopyOnWriteArrayList<>();

        public void addListener(CompleterCallback callback) {
            listeners.add(callback);
        }

        /**
         * Removes only the first entry equal to the callback, so a callback added twice must be
         * removed twice.
         */
        public void removeListener(CompleterCallback callback) {
            listeners.remove(callback);
        }
    }
}
