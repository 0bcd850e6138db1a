/*
 * Turns a TLS client certificate into a service identity for a registered deployment.
 * getValidCertificate runs its checks in order: the configured CA signed the certificate, its
 * thumbprint can be computed, the thumbprint names a credentials record, and that record is
 * neither revoked nor expired. It throws IdentityExtractionFailedException at the first failure.
 * extractIdentity then looks up the deployment's module and builds an identity carrying the
 * deployment id, the certificate itself and DEFAULT_ROLE, the same role the JWT path grants.
 */
package com.garnolor.one.onecfg.server.auth;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.IdentityExtractor;
import com.garnolor.lib.authentication.server.mtls.X509CertificateIdentityExtractor;
import com.garnolor.one.onecfg.server.X509CertificateUtil;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.services.ca.CAService;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.util.Set;

import org.jooq.exception.DataAccessException;

public class ConfigServiceSslIdentityExtractor implements X509CertificateIdentityExtractor {
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;
    private final DeploymentRepository deploymentRepository;
    private final CAService ca;


    public ConfigServiceSslIdentityExtractor(DeploymentCredentialsRepository deploymentCredentialsRepository, DeploymentRepository deploymentRepository, CAService ca) {
        this.deploymentCredentialsRepository = deploymentCredentialsRepository;
        this.deploymentRepository = deploymentRepository;
        this.ca = ca;
    }

    @Override
    public Identity extractIdentity(X509Certificate peerCertificate) throws IdentityExtractor.IdentityExtractionFailedException {
        // Validation runs first, so no deployment lookup happens for an unsigned or unknown
        // certificate.
        var deploymentId = getValidCertificate(peerCertificate).getDeploymentId();
        return Identity.ServiceIdentity.builder()
                .id(String.valueOf(deploymentId))
                .module(deploymentRepository.getByIdProxy(deploymentId).getModule().getName())
                .identitySource(peerCertificate)
                .roles(Set.of(ConfigServiceInternalJwtAuthenticator.DEFAULT_ROLE))
                .build();
    }

    private Set<String> findRoles(int deploymentId) {
        return Set.of(ConfigServiceInternalJwtAuthenticator.DEFAULT_ROLE);
    }


    private DeploymentCredentials getValidCertificate(X509Certificate peerCertificate) throws IdentityExtractor.IdentityExtractionFailedException {
        // The signature check comes before any database access, so certificates from another
        // issuer are rejected without a query.
        if (!ca.verifyCertificate(peerCertificate)) {
            throw new IdentityExtractor.IdentityExtractionFailedException("Client certificate not signed by Configuration Service CA");
        }

        String fp;
        try {
            // Credentials are stored under this thumbprint. The JWT path calls the same repository
            // lookup, using the token's key id as the fingerprint.
            fp = X509CertificateUtil.getThumbprint(peerCertificate);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            throw new IdentityExtractor.IdentityExtractionFailedException("Invalid client certificate for client not found", e);
        }

        try {
            DeploymentCredentials cert = deploymentCredentialsRepository.findCertificateByFingerPrint(fp).orElseThrow(() -> new IdentityExtractor.IdentityExtractionFailedException("Fingerprint not found in database"));
            if (cert.getKeyRevoked()) {
                throw new IdentityExtractor.IdentityExtractionFailedException("Deployment registration for is invalid. Certificate revoked.");
            }
            // As in the JWT path, expiry is checked by day, so a certificate whose expiry date is
            // today is still accepted.
            if (cert.getKeyExpiredAt().isBefore(LocalDate.now())) {
                throw new IdentityExtractor.IdentityExtractionFailedException("Certificate expired. Expired at " + cert.getKeyExpiredAt());
            }
            return cert;
        } catch (DataAccessException e) {
            // Database failures are wrapped as well, so callers see a single exception type for
            // every rejection. IdentityExtractionFailedException thrown inside the try is not a
            // DataAccessException and passes through unchanged.
            throw new IdentityExtractor.IdentityExtractionFailedException("Deployment registration for not found", e);
        }
    }
}
