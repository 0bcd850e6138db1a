package com.garnolor.one.onecfg.ca;

import java.security.KeyPair;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * A PKCS#10 request for a certificate of the subject, with the new key pair it was signed with.
 */
public class CertificateSignRequest {

    private final KeyPair keyPair;
    private final PKCS10CertificationRequest request;

    /**
     * Made only by the request builder; the private key is needed later to self-sign or to attach
     * to the signed certificate.
     */
    CertificateSignRequest(KeyPair keyPair, PKCS10CertificationRequest request) {
        this.keyPair = keyPair;
        this.request = request;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    /**
     * The subject as encoded in the request, which becomes the certificate's subject.
     */
    public X500Name getSubject() {
        return request.getSubject();
    }

    public PKCS10CertificationRequest getRequest() {
        return request;
    }
}
