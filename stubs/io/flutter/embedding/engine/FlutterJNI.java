// Stand-in for the Flutter engine's JNI bridge: only its log call.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public static void log(String message) {
        Log.i("flutter", message);
    }
}
