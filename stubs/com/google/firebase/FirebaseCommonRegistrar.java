package com.google.firebase;

// Stand-in for the Firebase common components registrar: only its user-agent value cleaner.
public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
