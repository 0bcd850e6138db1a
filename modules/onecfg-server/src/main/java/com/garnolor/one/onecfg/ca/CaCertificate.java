/*
 * Holds the CA's own certificate and private key, writes them out as a PKCS#12 keystore or the
 * certificate alone as PEM, and issues certificates for requests through the inner Signer. A
 * caller gets a Signer from signer(csr), may change the validity with validDuringYears, and then
 * calls sign, which hands the request, the CA certificate, the CA key and the year count to
 * CA.sign. The Signer is an inner class, so it reaches the CA key without the key leaving this
 * object.
 */
package com.garnolor.one.onecfg.ca;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The certificate authority: its self-signed certificate and private key; it signs the certificates of requests.
 */
public class CaCertificate {

    private final X509Certificate x509Certificate;
    /**
     * The key is used only by saveToKeystore and by Signer.sign.
     */
    private final PrivateKey privateKey;

    CaCertificate(X509Certificate x509Certificate, PrivateKey privateKey) {
        this.x509Certificate = x509Certificate;
        this.privateKey = privateKey;
    }

    public X509Certificate getX509Certificate() {
        return x509Certificate;
    }

    public Signer signer(CertificateSignRequest csr) {
        return new Signer(csr);
    }

    /**
     * Stores the certificate and its key (protected by the same password) as a PKCS#12 keystore.
     */
    public void saveToKeystore(File file, char[] password, String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Loading from a null stream creates an empty keystore. A keystore must be loaded
            // before setKeyEntry, or it throws as uninitialized.
            keyStore.load(null, password);
            keyStore.setKeyEntry(alias, privateKey, password, new java.security.cert.Certificate[]{x509Certificate});
            // A bare name such as "ca.p12" has no parent, so directories are created only when the
            // path has one.
            if (file.getParentFile() != null) {
                Files.createDirectories(file.getParentFile().toPath());
            }
            try (OutputStream out = new FileOutputStream(file)) {
                keyStore.store(out, password);
            }
        } catch (GeneralSecurityException | IOException e) {
            // Both crypto and file errors are wrapped in the unchecked CaException, which names
            // the target file.
            throw new CaException("Cannot save CA keystore " + file, e);
        }
    }

    /**
     * Writes the certificate in PEM.
     */
    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), print(), StandardCharsets.US_ASCII);
    }

    public String print() {
        return CA.toPem(x509Certificate);
    }

    public class Signer {
        private final CertificateSignRequest csr;
        /**
         * Validity is one year unless validDuringYears is called before sign.
         */
        private int years = 1;

        private Signer(CertificateSignRequest csr) {
            this.csr = csr;
        }

        public Signer validDuringYears(int years) {
            this.years = years;
            return this;
        }

        public Certificate sign() {
            return new Certificate(CA.sign(csr, x509Certificate, privateKey, years, false));
        }
    }
}
