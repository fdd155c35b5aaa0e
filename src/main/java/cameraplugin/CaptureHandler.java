/*
 * Sends tasks to the main thread through Host and its Dispatcher, and holds an optional
 * MethodResult used to report camera errors. PluginTask reads that field and skips the report when
 * it is null.
 */
package cameraplugin;

import channel.MethodResult;
import util.Threads;

public class CaptureHandler {
    public final Host host = new Host();
    // Receives camera errors meant for the host side; may be null.
    public MethodResult errors;

    public static class Host {
        public final Dispatcher dispatcher = new Dispatcher();
    }

    public static class Dispatcher {
        public void dispatch(Runnable task) {
            Threads.runOnMainThread(task);
        }
    }
}
