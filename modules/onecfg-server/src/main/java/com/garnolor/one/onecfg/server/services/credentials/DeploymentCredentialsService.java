/*
 * Issues and manages per-deployment client credentials of two kinds: JWT signing keys and mTLS
 * certificates. Both creation paths look up the deployment, generate key material through
 * JwkService or CAService, and store a DeploymentCredentials row through create. That row holds
 * public data, a fingerprint and an expiry, while the private key is handed back to the caller
 * only once. Descriptions are normalized before storage. Creating a JWT key and deleting any
 * credential also refresh the deployment's platform constants; creating a certificate does not.
 */
package com.garnolor.one.onecfg.server.services.credentials;

import com.garnolor.one.onecfg.ca.CertificateWithPrivateKey;
import com.garnolor.one.onecfg.server.X509CertificateUtil;
import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.services.ca.CAService;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentProxy;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.platform.PlatformConfigurationService;
import com.garnolor.one.onecfg.server.services.property.PropertyNormalizer;
import com.nimbusds.jose.JOSEException;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.sql.Date;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class DeploymentCredentialsService {

    private final DeploymentCredentialsRepository deploymentCredentialsRepository;
    private final DeploymentRepository deploymentRepository;
    /**
     * Shared CA that signs the mTLS client certificates.
     */
    private final CAService ca;
    private final JwkService jwkService;
    private final PlatformConfigurationService platformConfigurationService;
    private final PropertyNormalizer propertyNormalizer;

    public JwtWithPrivateKey createClientJwt(int deploymentId, String keyName) throws CredentialsException {
        // A missing deployment ends in a CredentialsException with no message.
        DeploymentProxy deployment = Optional.ofNullable(deploymentRepository.getByIdProxy(deploymentId))
                .orElseThrow(CredentialsException::new);
        try {
            var ecKey = jwkService.generate();
            // Expiry is the UTC calendar date 365 days from now, stored without a time of day.
            var dc = new DeploymentCredentials().setDeploymentId(deployment.getId())
                    .setDescription(keyName)
                    .setKeyExpiredAt(
                            OffsetDateTime.now(ZoneOffset.UTC)
                                    .plus(365, ChronoUnit.DAYS).toLocalDate())
                    .setKeyContent(ecKey.getPublicKey())
                    .setKeyType(DeploymentCredentialsKeyType.jwt)
                    .setKeyRevoked(false)
                    .setKeyFp(ecKey.getFinger());
            // create may throw ConstraintViolationException on a duplicate. It is not caught here,
            // so it propagates and skips the constants refresh below.
            create(dc);
            // Called only after the row is stored, so a failed insert leaves the platform
            // constants untouched.
            this.platformConfigurationService.createOrUpdateConstants(deployment);
            // dc's description was normalized in place by create, so the returned name can differ
            // from keyName. privateKey is the Base64 form of the full JWK JSON.
            return JwtWithPrivateKey.builder().name(dc.getDescription()).privateKey(ecKey.getPrivateKey()).build();
        } catch (JOSEException e) {
            throw new CredentialsException("Unable to generate jwt secret.", e);
        }
    }

    /**
     * Creates a signed certificate
     * The description is a human-readable information for the user so that they can identify the certificate.
     *
     * @param deploymentId deployment id for which we want to create the certificate for
     * @param description  the certificate description
     */
    public CertificateWithPrivateKey createClientCertificate(int deploymentId, String description) throws CredentialsException {
        // Uses the plain Deployment record rather than the proxy used on the JWT path; a missing
        // deployment gives a CredentialsException with no message.
        Deployment deployment = Optional.ofNullable(deploymentRepository.getById(deploymentId))
                .orElseThrow(CredentialsException::new);
        try {
            // The certificate's CN is the deployment id, so for deployment 7 the subject ends in
            // "CN=7".
            CertificateWithPrivateKey cert = ca.createSignedCertificate(deployment.getId().intValue());
            // Unlike JWT credentials, no key content or revoked flag is set, and the expiry comes
            // from the certificate's notAfter.
            DeploymentCredentials dc = new DeploymentCredentials().setDeploymentId(deployment.getId())
                    .setDescription(description)
                    .setKeyType(DeploymentCredentialsKeyType.mTLS)
                    .setKeyExpiredAt(extractExpiresAt(cert.getX509Certificate()))
                    .setKeyFp(X509CertificateUtil.getThumbprint(cert.getX509Certificate()));

            create(dc);
            return cert;
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            throw new CredentialsException(e);
        }
    }

    private LocalDate extractExpiresAt(X509Certificate certificate) {
        // java.sql.Date converts the instant in the JVM default time zone, so near midnight the
        // stored day can differ from the UTC date of notAfter.
        return new Date(certificate.getNotAfter().getTime()).toLocalDate();
    }

    public DeploymentCredentials getById(int id) {
        return deploymentCredentialsRepository.getById(id);
    }

    /**
     * The id arrives as text; non-numeric input throws NumberFormatException before anything is
     * read. The row is fetched first because its deployment id is needed for the constants refresh
     * after deletion.
     */
    public void delete(String id) {
        int parsedId = Integer.parseInt(id);
        DeploymentCredentials credentials = deploymentCredentialsRepository.getById(parsedId);
        deploymentCredentialsRepository.delete(parsedId);
        this.platformConfigurationService.createOrUpdateConstants(credentials.getDeploymentId().intValue());
    }

    public Optional<DeploymentCredentials> findCertificateByFingerPrint(String fp) {

        // Matching is case-insensitive on the fingerprint.
        return deploymentCredentialsRepository.findCertificateByFingerPrint(fp);
    }

    public List<DeploymentCredentials> findForDeploymentId(int deploymentId) {
        return deploymentCredentialsRepository.findForDeploymentId(deploymentId);
    }

    /**
     * Every insert made by this service passes through here, so descriptions are normalized before
     * the uniqueness check. The given entity is modified in place and is the same object the
     * callers keep using.
     */
    public DeploymentCredentials create(DeploymentCredentials entity) {
        return this.deploymentCredentialsRepository.create(entity.setDescription(this.propertyNormalizer.normalizeKey(entity.getDescription())));
    }

    /**
     * Checked failure for credential creation. The no-argument form is private and is used only
     * when the deployment is not found.
     */
    public static class CredentialsException extends Exception {

        private CredentialsException() {

        }

        public CredentialsException(Throwable e) {
            super(e);
        }

        public CredentialsException(String message, Throwable e) {
            super(message, e);
        }
    }
}
