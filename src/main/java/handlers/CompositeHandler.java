/*
 * A result listener that either ends a method call through a ResultReporter or, for kind 17,
 * stores a sealed key before passing the result up to its parent.
 */
package handlers;

import android.util.Base64;
import app.async.ChainedCallback;
import app.async.ResultListener;
import app.async.SecureStorage;
import channels.ResultReporter;
import javax.crypto.Cipher;

/**
 * Kind 17: target is the relocating ChainedCallback, first the new cipher, second the app key.
 * Other kinds: target is the ResultReporter that ends the operation.
 */
public class CompositeHandler implements ResultListener {
    public final int kind;
    public final Object target, first, second;

    public CompositeHandler(Object target, Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 17:
                ChainedCallback parent = (ChainedCallback) target;
                try {
                    // Encrypts the second value with the first Cipher, which must already be
                    // initialized. The sealed bytes are stored Base64-encoded in the parent
                    // storage's preferences with an asynchronous apply.
                    byte[] sealed = ((Cipher) first).doFinal((byte[]) second);
                    ((SecureStorage) parent.fourth).preferences.edit().putString(
                            "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK",
                            Base64.encodeToString(sealed, 0)).apply();
                } catch (Exception e) {
                    // The return after onFailure stops the parent from receiving a success as well
                    // as the failure.
                    onFailure(e);
                    return;
                }
                ((ResultListener) parent.third).onSuccess(result);
                break;
            default:
                ((ResultReporter) target).result.success(result);
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // For kind 17 the error goes to the parent's listener; for every other kind it is
        // reported, with its stack trace, through the reporter.
        switch (kind) {
            case 17:
                ((ResultListener) ((ChainedCallback) target).third).onFailure(e);
                break;
            default:
                ((ResultReporter) target).reportError(e);
                break;
        }
    }
}
