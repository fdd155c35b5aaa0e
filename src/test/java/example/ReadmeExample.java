/*
 * Runs the example end to end under Robolectric and prints its results rather than asserting them.
 * A chained callback is given a cipher and writes the greeting into shared preferences, replying
 * through a reporter that posts to the main thread. A dispatching function then formats a nested
 * array.
 */
package example;

import android.content.Context;
import app.async.ChainedCallback;
import app.async.MainThreadPoster;
import app.async.ResultForwarder;
import app.async.SecureStorage;
import app.camera.dispatch.DispatchingFunction;
import channels.ResultReporter;
import handlers.CompositeHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sink.ResultSink;

// The README's example: a caller writes a value to secure storage and formats a nested array.
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStorage storage = new SecureStorage();
        storage.context = context;
        // Mode 0 opens the preferences file in private mode.
        storage.preferences = context.getSharedPreferences("example", 0);
        ResultReporter reporter = new ResultReporter();
        // The sink only prints, and MainThreadPoster delivers to it on the main looper.
        reporter.result = new MainThreadPoster(new ResultSink() {
            public void success(Object result) { System.out.println("reply: success(" + result + ")"); }
            public void error(String code, String message, Object details) { System.out.println("reply: error " + message); }
            public void notImplemented() { System.out.println("reply: not implemented"); }
        }, 0);
        ResultForwarder reply = new ResultForwarder(new CompositeHandler(reporter, null, null, 0, false), 0);
        // A toy cipher that reverses the bytes stands in for the plugin's real one.
        new ChainedCallback(storage, "greeting", "hello", reply, 0).onSuccess(
                (com.it_nomads.fluttersecurestorage.ciphers.StorageCipher) plain -> new StringBuilder(new String(plain)).reverse().toString().getBytes());
        // Runs the reply that was posted to the main looper, so it prints before the stored value
        // does.
        ShadowLooper.idleMainLooper();
        // Prints the stored form of hello as read back from the preferences.
        System.out.println("stored: " + storage.preferences.getString("greeting", null));
        // Kind 1 formats arrays recursively, the same formatting the dispatch test checks with
        // "[[], null]".
        System.out.println("formatted: " + new DispatchingFunction(1).invoke(new Object[] {1, new Object[] {2, 3}}));
    }
}
