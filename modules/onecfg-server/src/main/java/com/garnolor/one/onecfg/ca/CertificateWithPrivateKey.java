package com.garnolor.one.onecfg.ca;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A signed certificate together with the private key of its subject.
 */
public class CertificateWithPrivateKey {

    /**
     * The key belongs to the certificate's subject, not to the CA that signed it.
     */
    private final X509Certificate x509Certificate;
    private final PrivateKey privateKey;

    CertificateWithPrivateKey(X509Certificate x509Certificate, PrivateKey privateKey) {
        this.x509Certificate = x509Certificate;
        this.privateKey = privateKey;
    }

    public X509Certificate getX509Certificate() {
        return x509Certificate;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * The private key in PEM (PKCS#8).
     */
    public String printPrivateKey() {
        return CA.toPem(privateKey);
    }
}
