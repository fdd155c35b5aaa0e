/*
 * Stores values in shared preferences and unlocks ciphers through a biometric prompt. A failed
 * operation can be recovered by wiping the whole store when resetOnError is set. Authentication
 * reports its outcome to a ResultListener on the context's main executor.
 */
package app.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.util.Log;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;

public class SecureStorage {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public Context context;
    public SharedPreferences preferences;
    public boolean resetOnError;
    public String promptTitle = "Authenticate";

    // Recovery is a reset: with resetOnError set, all stored values are dropped so a retry can write.
    public static boolean tryRecover(SecureStorage storage, String operation, String key, Exception error) {
        if (!storage.resetOnError) return false;
        Log.w("SecureStorage", operation + " failed for " + key + ", resetting storage", error);
        // commit writes synchronously and its result is returned, so false means the wipe was not
        // saved.
        return storage.preferences.edit().clear().commit();
    }

    public void authenticate(Cipher cipher, ResultListener callback) {
        // The Cancel button and the prompt callbacks both run on the context's main executor.
        new BiometricPrompt.Builder(context).setTitle(promptTitle)
                .setNegativeButton("Cancel", context.getMainExecutor(),
                        (d, w) -> callback.onFailure(new Exception("Authentication cancelled")))
                .build()
                .authenticate(new BiometricPrompt.CryptoObject(cipher), new CancellationSignal(), context.getMainExecutor(),
                        new BiometricPrompt.AuthenticationCallback() {
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult r) {
                                // Success hands the caller the cipher carried by the result's
                                // crypto object.
                                callback.onSuccess(r.getCryptoObject().getCipher());
                            }

                            // A rejected attempt is not reported; only errors, formatted as code:
                            // message, and Cancel reach onFailure.
                            public void onAuthenticationError(int code, CharSequence msg) {
                                callback.onFailure(new Exception(code + ": " + msg));
                            }
                        });
    }
}
