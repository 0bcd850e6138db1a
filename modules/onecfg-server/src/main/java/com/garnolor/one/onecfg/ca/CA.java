package com.garnolor.one.onecfg.ca;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.time.ZonedDateTime;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.CertIOException;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

/**
 * Entry point of the small certificate authority: makes requests (with new EC P-256 key pairs), the self-signed CA
 * certificate, and loads a CA from a PKCS#12 keystore.
 */
public final class CA {

    private static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    /**
     * One generator for key pairs and serial numbers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private CA() {
    }

    public static CsrBuilder createCsr(String dn) {
        return new CsrBuilder(dn);
    }

    public static CaBuilder createCertificateAuthority(CertificateSignRequest csr) {
        return new CaBuilder(csr);
    }

    /**
     * An empty key password means the key is protected by the keystore password (as saveToKeystore stores it).
     */
    public static CaCertificate loadCertificate(File keystore, char[] keystorePassword, String alias, char[] keyPassword) {
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, keystorePassword);
            // A null or empty key password falls back to the keystore password, which is how
            // saveToKeystore protects the key.
            char[] password = keyPassword == null || keyPassword.length == 0 ? keystorePassword : keyPassword;
            // A missing alias gives null here; a wrong password throws and is wrapped below.
            PrivateKey key = (PrivateKey) keyStore.getKey(alias, password);
            X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
            // Both the key and its certificate are needed; the exception then has no cause.
            if (key == null || certificate == null) {
                throw new CaException("No CA entry " + alias + " in keystore " + keystore, null);
            }
            return new CaCertificate(certificate, key);
        } catch (GeneralSecurityException | IOException e) {
            throw new CaException("Cannot load CA keystore " + keystore, e);
        }
    }

    /**
     * A null issuer means self-signed: the issuer name is the request's subject and issuerKey must
     * be the request's own private key. authority chooses CA or client-certificate extensions;
     * validity runs years from now.
     */
    static X509Certificate sign(CertificateSignRequest csr, X509Certificate issuer, PrivateKey issuerKey, int years, boolean authority) {
        try {
            ZonedDateTime now = ZonedDateTime.now();
            // Re-reads the issuer's subject from its DER encoding, so the issuer name matches the
            // issuer certificate byte for byte.
            X500Name issuerName = issuer == null ? csr.getSubject() : X500Name.getInstance(issuer.getSubjectX500Principal().getEncoded());
            // Serial: a random 64-bit value is in 0..2^64-1; adding one gives 1..2^64, never zero.
            // The start is 5 minutes back so peers with a slightly slow clock already accept it.
            X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName,
                    new BigInteger(64, RANDOM).abs().add(BigInteger.ONE),
                    Date.from(now.minusMinutes(5).toInstant()),
                    Date.from(now.plusYears(years).toInstant()),
                    csr.getSubject(),
                    new JcaPKCS10CertificationRequest(csr.getRequest()).getPublicKey());
            // Critical basic constraints; only an authority is marked as CA.
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(authority));
            if (authority) {
                // A CA key may sign certificates and revocation lists.
                builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign | KeyUsage.digitalSignature));
            } else {
                // A leaf may sign and encipher keys, and its extended usage allows TLS client
                // authentication only.
                builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
                builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth));
            }
            // SHA256withECDSA, so the issuer key must be an EC key.
            ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(issuerKey);
            return new JcaX509CertificateConverter().getCertificate(builder.build(signer));
        } catch (GeneralSecurityException | OperatorCreationException | CertIOException e) {
            throw new CaException("Cannot sign certificate for " + csr.getSubject(), e);
        }
    }

    /**
     * Writes a certificate or a private key. The writer must be closed, which flushes it, before
     * the text is read.
     */
    static String toPem(Object object) {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(object);
        } catch (IOException e) {
            throw new CaException("Cannot write PEM", e);
        }
        return out.toString();
    }

    /**
     * Every build makes a new key pair, so two builds of one builder give two different keys.
     */
    public static class CsrBuilder {
        private final String dn;

        private CsrBuilder(String dn) {
            this.dn = dn;
        }

        public CertificateSignRequest build() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
                KeyPair keyPair = generator.generateKeyPair();
                // The request is signed with its own new private key, proving possession of it.
                PKCS10CertificationRequest request = new JcaPKCS10CertificationRequestBuilder(new X500Name(dn), keyPair.getPublic())
                        .build(new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(keyPair.getPrivate()));
                return new CertificateSignRequest(keyPair, request);
            } catch (GeneralSecurityException | OperatorCreationException e) {
                throw new CaException("Cannot create certificate request for " + dn, e);
            }
        }
    }

    public static class CaBuilder {
        private final CertificateSignRequest csr;
        /**
         * Validity defaults to one year.
         */
        private int years = 1;

        private CaBuilder(CertificateSignRequest csr) {
            this.csr = csr;
        }

        /**
         * Changes nothing: a CaBuilder always signs with the request's own key.
         */
        public CaBuilder selfSigned() {
            return this;
        }

        public CaBuilder validDuringYears(int years) {
            this.years = years;
            return this;
        }

        public CaCertificate sign() {
            // The CA keeps the private key of its request, which later signs other requests.
            return new CaCertificate(CA.sign(csr, null, csr.getKeyPair().getPrivate(), years, true), csr.getKeyPair().getPrivate());
        }
    }
}
