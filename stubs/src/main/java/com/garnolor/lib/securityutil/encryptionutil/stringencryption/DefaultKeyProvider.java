// Stand-in for the maker's string-encryption library (com.garnolor.lib.securityutil.encryptionutil.stringencryption):
// a key provider holding one fixed key.
package com.garnolor.lib.securityutil.encryptionutil.stringencryption;

import javax.crypto.SecretKey;

public class DefaultKeyProvider implements KeyProvider {

    private final SecretKey key;

    public DefaultKeyProvider(SecretKey key) {
        this.key = key;
    }

    @Override
    public SecretKey getKey() {
        return key;
    }
}
