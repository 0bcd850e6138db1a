// Stand-in for the maker's string-encryption library (com.garnolor.lib.securityutil.encryptionutil.stringencryption):
// the ciphers a value can be encrypted with.
package com.garnolor.lib.securityutil.encryptionutil.stringencryption;

public enum StringCipher {
    /** AES in CBC mode with PKCS#5 padding and a random IV per value. */
    AES_CBC("AES/CBC/PKCS5Padding");

    private final String transformation;

    StringCipher(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }
}
