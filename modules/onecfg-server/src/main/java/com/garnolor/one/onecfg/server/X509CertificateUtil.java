/*
 * Static helper that identifies a certificate by the SHA-256 hash of its DER bytes.
 */
package com.garnolor.one.onecfg.server;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public final class X509CertificateUtil {

    private X509CertificateUtil() {
    }

    /**
     * The SHA-256 fingerprint of the certificate's DER encoding, as lower-case hex.
     */
    public static String getThumbprint(X509Certificate certificate) throws NoSuchAlgorithmException, CertificateEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // A Byte passed to %x is formatted as unsigned, and %02x pads values below 16 with a
            // zero. So -1 gives "ff" and 10 gives "0a", and a 32-byte digest always gives 64
            // characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
