// Stand-in for the maker's string-encryption library (com.garnolor.lib.securityutil.encryptionutil.stringencryption):
// where the engine takes its secret key from.
package com.garnolor.lib.securityutil.encryptionutil.stringencryption;

import javax.crypto.SecretKey;

public interface KeyProvider {
    SecretKey getKey();
}
