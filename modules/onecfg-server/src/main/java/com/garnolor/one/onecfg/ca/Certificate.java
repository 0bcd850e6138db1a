/*
 * Wraps a certificate issued by the CA. attachPrivateKey pairs it with the subject's private key
 * in a CertificateWithPrivateKey, taking the given key as it is.
 */
package com.garnolor.one.onecfg.ca;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A certificate signed by the CA.
 */
public class Certificate {

    private final X509Certificate x509Certificate;

    Certificate(X509Certificate x509Certificate) {
        this.x509Certificate = x509Certificate;
    }

    public X509Certificate getX509Certificate() {
        return x509Certificate;
    }

    public CertificateWithPrivateKey attachPrivateKey(PrivateKey privateKey) {
        return new CertificateWithPrivateKey(x509Certificate, privateKey);
    }
}
