// Stand-in for the maker's security utility library (com.garnolor.lib.securityutil.encryptionutil.secret):
// encrypts secrets with AES/GCM under one key; the stored form is "{aes}" + base64(IV and cipher text).
package com.garnolor.lib.securityutil.encryptionutil.secret;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SecretEncryptor {

    private static final String PREFIX = "{aes}";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final Supplier<SecretKey> keySupplier;
    private final SecureRandom random = new SecureRandom();
    private volatile SecretKey key;

    public SecretEncryptor(Supplier<SecretKey> keySupplier) {
        this.keySupplier = keySupplier;
    }

    private SecretKey key() {
        if (key == null) {
            synchronized (this) {
                if (key == null) {
                    key = keySupplier.get();
                }
            }
        }
        return key;
    }

    public boolean isEncrypted(String value) {
        return value != null && value.startsWith(PREFIX);
    }

    public Secret encrypt(String plain) {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array();
            return Secret.fromString(PREFIX + Base64.getEncoder().encodeToString(all));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt secret.", e);
        }
    }

    public String decrypt(Secret secret) {
        if (!isEncrypted(secret.getSecret())) {
            throw new IllegalArgumentException("Secret is not encrypted.");
        }
        byte[] all = Base64.getDecoder().decode(secret.getSecret().substring(PREFIX.length()));
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot decrypt secret (wrong key or damaged value).", e);
        }
    }

    /**
     * Plain text is encrypted; an already encrypted value is kept as it is.
     */
    public Secret encryptIfNotEncrypted(String value) {
        return isEncrypted(value) ? Secret.fromString(value) : encrypt(value);
    }

    /**
     * Decrypts and encrypts again under the current key, with a fresh IV.
     */
    public Secret recrypt(Secret secret) {
        return encrypt(decrypt(secret));
    }
}
