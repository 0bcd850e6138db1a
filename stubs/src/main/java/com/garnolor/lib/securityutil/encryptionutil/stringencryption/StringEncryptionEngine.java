// Stand-in for the maker's string-encryption library (com.garnolor.lib.securityutil.encryptionutil.stringencryption):
// encrypts a string into "ENC(<cipher>:<base64 of IV and cipher text>)" and back.
package com.garnolor.lib.securityutil.encryptionutil.stringencryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class StringEncryptionEngine {

    private static final String PREFIX = "ENC(";
    private static final String SUFFIX = ")";
    private static final int IV_LENGTH = 16;

    private final KeyProvider keyProvider;
    private final SecureRandom random;

    public StringEncryptionEngine(KeyProvider keyProvider, SecureRandom random) {
        this.keyProvider = keyProvider;
        this.random = random;
    }

    public boolean isEncrypted(String value) {
        return value != null && value.startsWith(PREFIX) && value.endsWith(SUFFIX) && value.indexOf(':') > PREFIX.length();
    }

    public String encrypt(String value, StringCipher stringCipher) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(stringCipher.getTransformation());
            cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
            return PREFIX + stringCipher.name() + ":" + Base64.getEncoder().encodeToString(all) + SUFFIX;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt value", e);
        }
    }

    public String decrypt(String value) {
        if (!isEncrypted(value)) {
            throw new IllegalArgumentException("Value is not encrypted");
        }
        String body = value.substring(PREFIX.length(), value.length() - SUFFIX.length());
        int colon = body.indexOf(':');
        StringCipher stringCipher = StringCipher.valueOf(body.substring(0, colon));
        byte[] all = Base64.getDecoder().decode(body.substring(colon + 1));
        try {
            Cipher cipher = Cipher.getInstance(stringCipher.getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, keyProvider.getKey(), new IvParameterSpec(all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot decrypt value", e);
        }
    }
}
