// Stand-in for the maker's string-encryption library (com.garnolor.lib.securityutil.encryptionutil.stringencryption):
// the installation's AES key: the base64 value of the environment variable or system property
// GARNOLOR_ENCRYPTION_KEY (16, 24 or 32 bytes), else a built-in default key.
package com.garnolor.lib.securityutil.encryptionutil.stringencryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class DefaultKey {

    public static final String KEY_VARIABLE = "GARNOLOR_ENCRYPTION_KEY";

    private DefaultKey() {
    }

    public static SecretKey key() {
        String configured = System.getProperty(KEY_VARIABLE, System.getenv(KEY_VARIABLE));
        if (configured != null && !configured.isBlank()) {
            return new SecretKeySpec(Base64.getDecoder().decode(configured.trim()), "AES");
        }
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest("garnolor default string encryption key".getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(bytes, "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
