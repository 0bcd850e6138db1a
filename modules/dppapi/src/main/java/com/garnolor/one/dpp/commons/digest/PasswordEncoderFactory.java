package com.garnolor.one.dpp.commons.digest;

import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Creates password encoders.
 * <p>
 * The encoders create password hashes which cannot be inverted, unlike encryption.
 * They use a slow hashing function which is resistant to rainbow tables, speed ups using GPUs, and brute force attacks.
 */
public interface PasswordEncoderFactory {
    /**
     * Creates a password encoder.
     *
     * @return a new {@link PasswordEncoder}
     */
    PasswordEncoder create();
}
