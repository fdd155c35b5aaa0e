/*
 * Robolectric tests for SecureStorage writes and app key relocation driven through
 * ChainedCallback, and for MainThreadPoster delivery. Replies travel through a CompositeHandler
 * and a MainThreadPoster into sink, which records each call in got, so tests idle the main looper
 * before asserting. authenticate is overridden to keep the cipher and the callback only, and the
 * test completes authentication by hand.
 */
package app.async;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.util.Base64;
import channels.ResultReporter;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;
import handlers.CompositeHandler;
import java.security.*;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sink.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    /**
     * Preference key that holds the app key, read from the old SecureStorage preferences and
     * written to SecureStorage_v2.
     */
    static final String K = "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";
    /**
     * Fixed AES key returned by Gen, so the test can build matching ciphers itself.
     */
    static final SecretKey KEY = new SecretKeySpec(new byte[16], "AES");
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<List<Object>> got = new ArrayList<>();
    final ResultSink sink = new ResultSink() {
        public void success(Object r) { got.add(asList("s", r)); }
        public void error(String c, String m, Object d) { got.add(asList(c, m, d)); }
        public void notImplemented() { got.add(asList("n")); }
    };
    Cipher authCipher;
    ResultListener auth;
    /**
     * Counts cipher invocations across retries; tests reset it between writes.
     */
    int calls;

    // The platform key store, which the JVM lacks.
    public static class Gen extends KeyGeneratorSpi {
        protected void engineInit(SecureRandom r) {}
        protected void engineInit(AlgorithmParameterSpec p, SecureRandom r) {}
        protected void engineInit(int s, SecureRandom r) {}
        protected SecretKey engineGenerateKey() { return KEY; }
    }

    SecureStorage storage(boolean reset) {
        SecureStorage s = new SecureStorage() {
            public void authenticate(Cipher c, ResultListener cb) { authCipher = c; auth = cb; }
        };
        s.context = ctx;
        s.preferences = ctx.getSharedPreferences("SecureStorage_v2", 0);
        s.resetOnError = reset;
        return s;
    }

    /**
     * Replies pass through a MainThreadPoster, so they reach sink only after the main looper runs.
     */
    CompositeHandler outer() {
        ResultReporter r = new ResultReporter();
        r.result = new MainThreadPoster(sink, 0);
        return new CompositeHandler(r, null, null, 0, false);
    }

    // Fails on its first n calls, then appends a zero byte.
    StorageCipher cipher(int n) {
        return p -> { if (++calls <= n) throw new Exception("fail" + calls); return Arrays.copyOf(p, p.length + 1); };
    }

    /**
     * Writes vé under k through a write callback that uses a cipher failing the given number of
     * times, then returns what the preferences hold under k, or null when nothing was stored.
     */
    String write(boolean reset, int failures) {
        SecureStorage s = storage(reset);
        new ChainedCallback(s, "k", "vé", new ResultForwarder(outer(), 0), 0).onSuccess(cipher(failures));
        idleMainLooper();
        return s.preferences.getString("k", null);
    }

    /**
     * The second-to-last entry of the first reply: the message of an error entry, or the s tag of
     * a success.
     */
    Object reply() { return got.get(0).get(got.get(0).size() - 2); }

    @Test
    public void posterDeliversOnceAfterLooperRuns() {
        MainThreadPoster p = new MainThreadPoster(sink, 1);
        Object v = new Object(), d = new Object();
        p.success(v);
        p.error("c", "m", d);
        p.notImplemented();
        assertTrue(got.isEmpty());
        idleMainLooper();
        assertEquals(asList(asList("s", v), asList("c", "m", d), asList("n")), got);
    }

    @Test
    public void writeStoresBase64OfCipherOutputThenRepliesNull() {
        // vé in UTF-8 is v, 0xC3, 0xA9; the cipher appends a zero byte, and the Base64 of those
        // four bytes is stored.
        assertEquals(Base64.encodeToString(new byte[] {'v', (byte) 0xc3, (byte) 0xa9, 0}, 0), write(false, 0));
        assertEquals(asList(asList("s", null)), got);
    }

    @Test
    public void writeRetriesOnceAfterRecovery() {
        // With reset on, one failure is recovered by a single retry and the write succeeds.
        assertNotNull(write(true, 1));
        assertEquals(asList(asList("s", null)), got);
        got.clear();
        calls = 0;
        // Two failures with reset on leave nothing stored: the cipher ran twice and the second
        // error is reported, so only one retry happens.
        assertNull(write(true, 2));
        assertEquals(asList(2, "fail2"), asList(calls, reply()));
        got.clear();
        calls = 0;
        // With reset off, the first failure is reported with no retry.
        assertNull(write(false, 1));
        assertEquals(asList(1, "fail1"), asList(calls, reply()));
        got.clear();
        // An authentication failure is passed on as an error carrying its own message.
        new ChainedCallback(null, null, null, new ResultForwarder(outer(), 0), 0).onFailure(new Exception("auth"));
        idleMainLooper();
        assertEquals("auth", reply());
        Map m = new HashMap();
        // Index 1, because the auth error above is still at index 0; the map itself arrives as the
        // success value.
        new ResultForwarder(outer(), 1).onSuccess(m);
        idleMainLooper();
        assertSame(m, got.get(1).get(1));
    }

    ChainedCallback relocation(SecureStorage s, Cipher decrypt) {
        return new ChainedCallback(s, new StorageConfig("SecureStorage", false), decrypt, outer(), 1);
    }

    @Test
    public void relocationAuthenticatesNewCipherThenWritesAppKey() throws Exception {
        // Registers a provider named AndroidKeyStore whose AES key generator is Gen, so any key
        // created during relocation is KEY.
        Security.addProvider(new Provider("AndroidKeyStore", "1", "") {{ put("KeyGenerator.AES", Gen.class.getName()); }});
        Cipher old = Cipher.getInstance("AES/ECB/PKCS5Padding");
        old.init(Cipher.ENCRYPT_MODE, KEY);
        byte[] appKey = {1, 2, 3};
        // Stores the app key in the old preferences, encrypted with the old AES/ECB cipher and
        // Base64 encoded.
        ctx.getSharedPreferences("SecureStorage", 0).edit()
                .putString(K, Base64.encodeToString(old.doFinal(appKey), 0)).commit();
        old.init(Cipher.DECRYPT_MODE, KEY);
        SecureStorage s = storage(false);
        relocation(s, old).onSuccess(old);
        // Relocation must ask for authentication with a new cipher and write nothing to the new
        // preferences before that succeeds.
        assertNotSame(old, authCipher);
        assertNull(s.preferences.getString(K, null));
        auth.onSuccess("ok");
        idleMainLooper();
        // After authentication, the stored value decrypts back to the app key with AES/GCM under
        // KEY, a 128-bit tag and the new cipher's IV, and the authentication result ok is the
        // reply.
        Cipher d = Cipher.getInstance("AES/GCM/NoPadding");
        d.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, authCipher.getIV()));
        assertArrayEquals(appKey, d.doFinal(Base64.decode(s.preferences.getString(K, null), 0)));
        assertEquals(asList(asList("s", "ok")), got);
    }

    @Test
    public void relocationFailuresReachOuterHandler() throws Exception {
        SecureStorage s = storage(false);
        relocation(s, null).onSuccess("x");
        relocation(s, null).onFailure(new Exception("old"));
        idleMainLooper();
        assertNull(auth);
        assertEquals(asList("No biometric app key found to recover", "old"), asList(reply(), got.get(1).get(1)));
    }
}
