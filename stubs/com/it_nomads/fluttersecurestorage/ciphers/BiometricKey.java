// Stand-in for the secure-storage plugin's key helper: an authentication-bound AES key in the Android keystore.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import app.async.StorageConfig;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class BiometricKey {
    public final String alias;

    public BiometricKey(String alias) {
        this.alias = alias;
    }

    public static BiometricKey forConfig(Context context, StorageConfig config) {
        return new BiometricKey(config.getPreferencesName() + "_biometric");
    }

    public Cipher createCipher(Context context) throws Exception {
        KeyGenerator gen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        gen.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setUserAuthenticationRequired(true).build());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, gen.generateKey());
        return cipher;
    }
}
