/*
 * Collects the server's configuration into one DataModel for backup: environments, user-defined
 * constants, deployments and local file systems. Each deployment is enriched with its module and
 * environment names, its properties from the latest published version, and its credentials.
 * Database POJOs become backup types either through Jackson's ObjectMapper or through explicit
 * builders. Lookups of module and environment names and of each deployment's properties and
 * credentials run one query per item, so the cost grows with the number of deployments and file
 * systems.
 */
package com.garnolor.one.onecfg.server.services.backup;

import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.services.backup.data.DataModel;
import com.garnolor.one.onecfg.server.services.backup.data.Deployment;
import com.garnolor.one.onecfg.server.services.backup.data.Environment;
import com.garnolor.one.onecfg.server.services.backup.data.Key;
import com.garnolor.one.onecfg.server.services.backup.data.LocalFileSystem;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentRepository;
import com.garnolor.one.onecfg.server.services.deployments.ModuleRepository;
import com.garnolor.one.onecfg.server.services.filesystem.LocalFileSystemRepository;
import com.garnolor.one.onecfg.server.services.property.ConstantRepository;
import com.garnolor.one.onecfg.server.services.property.PropertyRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class Exporter {

    private final ObjectMapper objectMapper;

    private final ModuleRepository moduleRepository;
    private final EnvironmentRepository environmentRepository;
    private final PropertyRepository propertyRepository;
    private final ConstantRepository constantRepository;
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;
    private final DeploymentRepository deploymentRepository;
    private final LocalFileSystemRepository localFileSystemRepository;

    /**
     * Environments are copied field by field through Jackson conversion, so only properties whose
     * names match between the two types carry over.
     */
    private Stream<Environment> exportEnvironments() {
        return environmentRepository.findAll().stream()
                .map(s -> map(s, Environment.class));
    }

    private Stream<Deployment> exportDeployments() {
        return deploymentRepository.findAll().stream()
                .map(this::map);
    }

    private Stream<Key> exportDeploymentsCredentials(int depId) {
        // Each credential becomes a Key with its type given as the enum constant name and its
        // expiry as the timestamp's string form.
        return deploymentCredentialsRepository.findForDeploymentId(depId).stream()
                .map(
                        s -> Key.builder()
                                .description(s.getDescription())
                                .content(s.getKeyContent())
                                .fp(s.getKeyFp())
                                .type(s.getKeyType().name())
                                .expiredAt(s.getKeyExpiredAt().toString())
                                .build()
                );
    }

    private Stream<Constant> exportConstants() {
        // All user-defined constants are exported.
        return constantRepository.findUserDefinedConstants(0, Integer.MAX_VALUE).stream();
    }

    private Stream<LocalFileSystem> exportLocalFileSystems() {
        // Each file system is exported with its environment name instead of its ID, and with its
        // URI as the name.
        return localFileSystemRepository.findAll().stream()
                .map(s -> LocalFileSystem.builder()
                        .environment(getEnvName(s.getEnvironmentId()))
                        .name(s.getUri())
                        .roles(Arrays.stream(s.getAllowedRoles().split(","))
                                .collect(Collectors.toUnmodifiableList())
                        )
                        .build()
                );
    }

    private Stream<Property> exportProperties(int depId) {
        // Only properties published at the deployment's latest publication time are exported, so
        // earlier versions are left out of the backup.
        final OffsetDateTime version = propertyRepository.getLatestPublishedAtForDeploymentId(depId);
        return propertyRepository.findPublishedProperties(depId, version).stream()
                .map(property -> property.setValue(propertyRepository.getConstantNameWithTemplateIfAny(property).orElse(property.getValue())));
    }

    private <T> T map(final Object from, final Class<T> to) {
        // Jackson serializes the source and deserializes it as the target type, so names that
        // differ between the two types are not copied.
        return objectMapper.convertValue(from, to);
    }

    private Deployment map(final com.garnolor.one.onecfg.server.db.tables.pojos.Deployment deployment) {
        // The generic conversion fills the plain fields first; then module, environment,
        // properties and keys are set explicitly, because they need lookups by ID.
        final Deployment dep = map(deployment, Deployment.class);
        dep.setModule(getModuleName(deployment.getModuleId()));
        dep.setEnvironment(getEnvName(deployment.getEnvironmentId()));
        // A LinkedHashMap keeps properties in the order the repository returns them; two
        // properties with the same key make the export fail with IllegalStateException.
        dep.setProperties(
                exportProperties(deployment.getId())
                        .collect(
                                Collectors.toMap(
                                        s -> s.getKey(),
                                        s -> s.getValue(),
                                        (u, v) -> {
                                            throw new IllegalStateException("Duplicate key: " + u);
                                        },
                                        LinkedHashMap::new
                                )
                        )
        );
        dep.setKeys(
                exportDeploymentsCredentials(deployment.getId())
                        .collect(Collectors.toUnmodifiableList())
        );
        return dep;
    }

    private String getModuleName(final int moduleId) {
        // Resolves the name with one query per call, so each exported deployment costs a separate
        // lookup.
        return moduleRepository.getById(moduleId).getName();
    }

    private String getEnvName(final int envId) {
        return environmentRepository.getById(envId).getName();
    }

    /**
     * Sections are built in a fixed order: environments, constants, deployments, then local file
     * systems.
     */
    public DataModel exportAll() {
        return DataModel.builder()
                .environments(
                        exportEnvironments()
                                .collect(Collectors.toUnmodifiableList())
                )
                .constants(
                        exportConstants()
                                .collect(Collectors.toMap(Constant::getName, Constant::getValue))
                )
                .deployments(
                        exportDeployments()
                                .collect(Collectors.toUnmodifiableList())
                )
                .localFileSystems(
                        exportLocalFileSystems()
                                .collect(Collectors.toUnmodifiableList())
                )
                .build();
    }

    public Exporter(final ObjectMapper objectMapper,
            final ModuleRepository moduleRepository,
            final EnvironmentRepository environmentRepository,
            final PropertyRepository propertyRepository,
            final ConstantRepository constantRepository,
            final DeploymentCredentialsRepository deploymentCredentialsRepository,
            final DeploymentRepository deploymentRepository,
            final LocalFileSystemRepository localFileSystemRepository) {
        this.objectMapper = objectMapper;
        this.moduleRepository = moduleRepository;
        this.environmentRepository = environmentRepository;
        this.propertyRepository = propertyRepository;
        this.constantRepository = constantRepository;
        this.deploymentCredentialsRepository = deploymentCredentialsRepository;
        this.deploymentRepository = deploymentRepository;
        this.localFileSystemRepository = localFileSystemRepository;
    }
}
