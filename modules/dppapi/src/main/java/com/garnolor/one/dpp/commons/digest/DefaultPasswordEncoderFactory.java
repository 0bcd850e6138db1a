package com.garnolor.one.dpp.commons.digest;

import org.springframework.security.crypto.argon2.Argon2PasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * Passwords are encoded using an Argon2 key derivation function with the following properties:
 * <ul>
 *     <li>length of password hash is 64 bytes</li>
 *     <li>length of salt is 32 bytes</li>
 *     <li>number of parallel threads is 2</li>
 *     <li>memory used is 4 MB</li>
 *     <li>6 iterations are performed</li>
 * </ul>
 */
@Service
public class DefaultPasswordEncoderFactory implements PasswordEncoderFactory {
    private static final int SALT_LENGTH = 32;
    private static final int HASH_LENGTH = 64;
    private static final int PARALLELISM = 2;
    /**
     * Argon2PasswordEncoder takes memory in kibibytes, so 1 << 12 = 4096 KiB, which is the 4 MB
     * stated above.
     */
    private static final int MEMORY = 1 << 12;
    private static final int ITERATIONS = 6;

    @Override
    public PasswordEncoder create() {
        // The salt is random per call and stored in the encoded string. Changing these parameters
        // still lets matches verify hashes created with the old ones.
        return new Argon2PasswordEncoder(SALT_LENGTH, HASH_LENGTH, PARALLELISM, MEMORY, ITERATIONS);
    }
}
