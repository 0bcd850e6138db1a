// Stand-in for the maker's security utility library (com.garnolor.lib.securityutil.encryptionutil.secret):
// a secret value as stored, i.e. in its encrypted form; it never prints the plain text.
package com.garnolor.lib.securityutil.encryptionutil.secret;

import java.util.Objects;

public final class Secret {

    private final String secret;

    private Secret(String secret) {
        this.secret = Objects.requireNonNull(secret, "secret");
    }

    /**
     * Wraps a stored (encrypted) value.
     */
    public static Secret fromString(String secret) {
        return new Secret(secret);
    }

    /**
     * The stored, encrypted form.
     */
    public String getSecret() {
        return secret;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Secret && ((Secret) o).secret.equals(secret);
    }

    @Override
    public int hashCode() {
        return secret.hashCode();
    }

    @Override
    public String toString() {
        return secret;
    }
}
