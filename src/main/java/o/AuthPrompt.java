/*
 * Builds a platform BiometricPrompt from the title, description and cancel-button text of an
 * AuthStrings, then starts authentication. Both the platform callbacks and the cancel-button
 * report are delivered on the stored executor. Each show call builds a fresh prompt and a fresh
 * CancellationSignal.
 */
package o;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import auth.AuthStrings;
import java.util.concurrent.Executor;

// The authentication prompt: shows the platform biometric prompt and reports to the callback.
public class AuthPrompt {
    public final Context context;
    public final Executor executor;
    public final BiometricPrompt.AuthenticationCallback callback;

    public AuthPrompt(Context context, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        this.context = context;
        this.executor = executor;
        this.callback = callback;
    }

    // info is the stored prompt information, an AuthStrings.
    public void show(Object info) {
        // Passing anything other than an AuthStrings throws ClassCastException before any prompt
        // appears.
        AuthStrings strings = (AuthStrings) info;
        // The platform calls only the button's listener on cancel, so it reports the cancel to the callback.
        new BiometricPrompt.Builder(context).setTitle(strings.signInTitle).setDescription(strings.reason)
                .setNegativeButton(strings.cancelButton, executor, (dialog, which) -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, strings.cancelButton))
                .build().authenticate(new CancellationSignal(), executor, callback);
    }
}
