/*
 * A plain holder with no logic; CaptureTask calls onError or onSaved from it.
 */
package capture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// The app's capture callbacks and the executor they run on.
public class CallbackHolder {
    public Executor executor;
    public Consumer onPostview, onImage, onSaved, onError;
}
