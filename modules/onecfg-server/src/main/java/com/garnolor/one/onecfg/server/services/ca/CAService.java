/*
 * Acts as the server's certificate authority: it holds one CA certificate and uses it to issue and
 * check client certificates. The CA is either self-signed on the spot or, with the keystore
 * constructor, loaded from the keystore file, or created and saved there when the file is absent.
 * Every subject DN is the configured prefix plus a common name, so the CA is "onecfg-CA" and
 * issued certificates carry a deployment id or a caller-given name. Issued certificates are
 * returned together with their private key, which this class does not keep.
 */
package com.garnolor.one.onecfg.server.services.ca;

import com.garnolor.one.onecfg.ca.CA;
import com.garnolor.one.onecfg.ca.CaCertificate;
import com.garnolor.one.onecfg.ca.Certificate;
import com.garnolor.one.onecfg.ca.CertificateSignRequest;
import com.garnolor.one.onecfg.ca.CertificateWithPrivateKey;

import java.io.File;
import java.io.IOException;
import java.security.cert.X509Certificate;

public class CAService {

    private final String dnPrefix;
    private final CaCertificate caCert;

    public CAService(String dn) {
        // Example: dn "O=example" gives prefix "O=example, CN=", so the certificate for deployment
        // 42 gets subject "O=example, CN=42".
        this.dnPrefix = dn + ", CN=";

        CertificateSignRequest csr = CA.createCsr(this.dnPrefix + "onecfg-CA").build();
        // This CA exists only in memory, so each construction makes a new key, and certificates
        // issued by an earlier instance no longer verify against it.
        this.caCert = CA.createCertificateAuthority(csr).selfSigned().validDuringYears(20).sign();
    }

    public CAService(String dn, String keystorePath, String keystorePassword, String alias, String keyPassword) {
        this.dnPrefix = dn + ", CN=";

        File keyStorePath = new File(keystorePath);
        // An existing keystore is reused, so issued certificates stay verifiable across restarts.
        if (keyStorePath.exists()) {
            this.caCert = CA.loadCertificate(keyStorePath, keystorePassword.toCharArray(), alias, keyPassword.toCharArray());
        } else {
            CertificateSignRequest csr = CA.createCsr(this.dnPrefix + "onecfg-CA").build();
            this.caCert = CA.createCertificateAuthority(csr).selfSigned().validDuringYears(20).sign();
            this.caCert.saveToKeystore(keyStorePath, keystorePassword.toCharArray(), alias);
        }
    }

    public CertificateWithPrivateKey createSignedCertificate(int deploymentId) {
        return createSignedCertificate(String.valueOf(deploymentId));
    }

    public CertificateWithPrivateKey createSignedCertificate(String commonName) {
        CertificateSignRequest csr = CA.createCsr(this.dnPrefix + commonName).build();
        // Client certificates are valid for 10 years, against 20 for the CA itself.
        Certificate certificate = this.caCert.signer(csr).validDuringYears(10).sign();

        // The private key is the one generated along with the CSR, so it matches the public key in
        // the signed certificate.
        return certificate.attachPrivateKey(csr.getKeyPair().getPrivate());
    }

    /**
     * Returns true only when the signature checks out against the CA public key; any failure,
     * including an unsupported key or algorithm, yields false instead of an exception.
     */
    public boolean verifyCertificate(java.security.cert.Certificate certificate) {
        try {
            certificate.verify(this.caCert.getX509Certificate().getPublicKey());
            return true;
        } catch (Exception e) {
            return false; //todo: log this
        }
    }

    public X509Certificate getX509Certificate() {
        return caCert.getX509Certificate();
    }

    public void saveCertificate(File path) throws IOException {
        caCert.save(path);
    }

    public String printCertificate() {
        return caCert.print();
    }
}
