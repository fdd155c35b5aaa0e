// Stand-in for the secure-storage plugin's storage cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface i_2 {
    byte[] c(byte[] plain) throws Exception;
}
