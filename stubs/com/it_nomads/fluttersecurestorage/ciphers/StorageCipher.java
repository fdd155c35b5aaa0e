// Stand-in for the secure-storage plugin's storage cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface StorageCipher {
    byte[] encrypt(byte[] plain) throws Exception;
}
