/*
 * Covers the auth value classes, MainThreadExecutor and prompt task kind 0. Value classes are
 * checked for field-by-field equality, the executor for where and when it runs tasks, and the
 * prompt for the strings it shows and the errors it passes on.
 */
package auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricPrompt;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalAuthTest {
    /**
     * Asserts that a and b are equal with equal hashes, that other differs in both, and that a
     * equals neither null nor its own toString.
     */
    static void same(Object a, Object b, Object other) {
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, other);
        assertNotEquals(a.hashCode(), other.hashCode());
        assertFalse(a.equals(null) || a.equals(a.toString()));
    }

    @Test
    public void valuesCompareEveryFieldInOrder() {
        AuthOptions o = new AuthOptions(true, false, true);
        // Changing any one field, or swapping two string fields, breaks equality, so each field is
        // compared by its position.
        same(o, new AuthOptions(true, false, true), new AuthOptions(true, false, false));
        assertNotEquals(o, new AuthOptions(false, false, true));
        assertEquals("AuthOptions(biometricOnly=true, sensitiveTransaction=false, sticky=true)", o.toString());
        AuthResult r = new AuthResult(AuthResultCode.ERROR, null);
        same(r, new AuthResult(AuthResultCode.ERROR, null), new AuthResult(AuthResultCode.ERROR, "m"));
        assertNotEquals(r, new AuthResult(AuthResultCode.FAILURE, null));
        assertEquals("AuthResult(code=ERROR, errorMessage=null)", r.toString());
        AuthStrings s = new AuthStrings("r", "h", "c", "t");
        same(s, new AuthStrings("r", "h", "c", "t"), new AuthStrings("h", "r", "c", "t"));
        assertNotEquals(s, new AuthStrings("r", "h", "t", "c"));
        assertEquals("AuthStrings(reason=r, signInHint=h, cancelButton=c, signInTitle=t)", s.toString());
    }

    @Test
    public void executorPostsToHandler() {
        List<String> ran = new ArrayList<>();
        Runnable r = () -> ran.add(Thread.currentThread().getName());
        MainThreadExecutor main = new MainThreadExecutor();
        // The default executor rejects null and posts to the main looper, so r runs only after the
        // idle.
        assertThrows(NullPointerException.class, () -> main.execute(null));
        main.execute(r);
        assertTrue(ran.isEmpty());
        ShadowLooper.idleMainLooper();
        HandlerThread t = new HandlerThread("h");
        t.start();
        MainThreadExecutor given = new MainThreadExecutor(new b8.LooperHandler(t.getLooper()));
        // The handler-backed executor accepts null here without throwing. r then runs on thread h
        // once that looper idles.
        given.execute(null);
        given.execute(r);
        shadowOf(t.getLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread().getName(), "h"), ran);
        // Stops the handler thread's looper so the thread can end.
        t.quit();
    }

    @Test
    public void kind0ResubmitsPrompt() {
        int[] err = {0};
        AuthHelper helper = new AuthHelper();
        helper.promptInfo = new AuthStrings("r", "h", "c", "t");
        // Kind 0 shows a biometric prompt built from the helper's strings, with callbacks run
        // inline.
        new TaskRunnable(0, new o.AuthPrompt(RuntimeEnvironment.getApplication(), Runnable::run, new BiometricPrompt.AuthenticationCallback() {
            @Override public void onAuthenticationError(int code, CharSequence s) { err[0] = code; }
        }), helper).run();
        BiometricPrompt p = ShadowBiometricPrompt.getCurrentPrompt();
        // The title, description and negative button come from signInTitle, reason and
        // cancelButton.
        assertEquals(Arrays.asList("t", "r", "c"), Arrays.asList(p.getTitle(), p.getDescription(), p.getNegativeButtonText()));
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "x");
        // The prompt passes the error code straight through to the callback.
        assertEquals(7, err[0]);
    }
}
