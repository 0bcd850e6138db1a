/*
 * Restores configuration from a backup file: the file is parsed into a DataModel, then
 * environments, constants, local file systems and deployments are created in that order. An item
 * that already exists is skipped with a log message. Environments must come first because local
 * file systems and deployments look up their environment by name, and a missing one aborts the
 * import. After all items are written, every stored property is matched against constants and
 * every deployment publishes its imported constants, so this final pass also covers records that
 * existed before the import.
 */
package com.garnolor.one.onecfg.server.services.backup;

import com.garnolor.lib.logging.semanticlogger.core.api.LogMessageBuilder;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.services.backup.data.DataModel;
import com.garnolor.one.onecfg.server.services.backup.data.Environment;
import com.garnolor.one.onecfg.server.services.backup.data.Key;
import com.garnolor.one.onecfg.server.services.backup.data.LocalFileSystem;
import com.garnolor.one.onecfg.server.services.backup.mapper.Reader;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsService;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentService;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentService;
import com.garnolor.one.onecfg.server.services.deployments.ModuleRepository;
import com.garnolor.one.onecfg.server.services.filesystem.LocalFileSystemService;
import com.garnolor.one.onecfg.server.services.platform.PlatformConfigurationService;
import com.garnolor.one.onecfg.server.services.property.ConstantService;
import com.garnolor.one.onecfg.server.services.property.Prop;
import com.garnolor.one.onecfg.server.services.property.PropertyRepository;
import com.garnolor.one.onecfg.server.services.property.PropertyService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ImportService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ImportService.class);

    /**
     * Substituted for null property values in map(Map.Entry), so every Prop gets a non-null value.
     */
    protected static final String EMPTY_STRING = "";

    private final ObjectMapper objectMapper;
    private final Reader reader;
    private final ModuleRepository moduleRepository;
    private final DeploymentRepository deploymentRepository;
    private final PropertyRepository propertyRepository;
    private final EnvironmentService environmentService;
    private final ConstantService constantService;
    private final DeploymentCredentialsService deploymentCredentialsService;
    private final DeploymentService deploymentService;
    private final LocalFileSystemService localFileSystemService;
    private final PlatformConfigurationService platformConfigurationService;
    private final PropertyService propertyService;

    /**
     * A zero-length file or a file that parses to a null model is logged as a warning and nothing
     * is written. An IOException from the reader propagates to the caller.
     */
    public void importFrom(File file) throws IOException {
        // File.length() also returns 0 for a file that does not exist, so a missing file takes
        // this branch instead of failing in the reader.
        if (file.length() == 0) {
            log.messageId("Import-file-empty")
                    .param("filename", file.getName())
                    .warn();
            return;
        }

        DataModel dataModel = reader.read(file);
        if (dataModel == null) {
            log.messageId("Import-yaml-no-data")
                    .param("filename", file.getName())
                    .warn();
            return;
        }

        importFrom(dataModel);
    }

    /**
     * Order matters: importLocalFileSystem and importDeployment call getEnvByName, which throws
     * ImportException when the environment is not stored yet. Such an exception stops the
     * remaining items, and records already created are not undone here.
     */
    void importFrom(DataModel data) {
        // The whole model is passed so importEnvironment can rewrite environment names in the
        // later sections before they are imported.
        nullSafe(data.getEnvironments()).forEach(it -> importEnvironment(it, data));
        // Constants are a name-to-value map, so forEach hands each pair to importConstant as two
        // arguments.
        nullSafe(data.getConstants()).forEach(this::importConstant);
        nullSafe(data.getLocalFileSystems()).forEach(this::importLocalFileSystem);
        nullSafe(data.getDeployments()).forEach(this::importDeployment);

        // Runs over every property in the repository, not only the ones created by this import.
        propertyRepository.findAll().forEach(propertyService::matchConstantsForImportedProperties);
        deploymentRepository.findAll().forEach(d -> deploymentService.publishImportedConstants(d.getId().toString()));
    }

    /**
     * Missing sections of the model are treated as empty, so the forEach calls need no null
     * checks.
     */
    private <T> Collection<T> nullSafe(Collection<T> t) {
        return t != null ? t : Collections.emptyList();
    }

    private <P, K> Map<P, K> nullSafe(Map<P, K> t) {
        return t != null ? t : Collections.emptyMap();
    }

    /**
     * The backup deployment is converted by the ObjectMapper into the database pojo, then its
     * environment and module ids are set from name lookups. Properties become Props in the map's
     * iteration order, so the order from the file is kept.
     */
    private void importDeployment(com.garnolor.one.onecfg.server.services.backup.data.Deployment deployment) {
        // A duplicate URI skips the whole deployment, including its properties and keys.
        if (deploymentService.findByUri(deployment.getUri()).isEmpty()) {
            // Props are imported only if Deployment is new;
            Deployment dep = deploymentService.createFromMap(map(deployment, Deployment.class)
                            .setEnvironmentId(getEnvByName(deployment.getEnvironment()).getId())
                            .setModuleId(getModuleByName(deployment.getModule()).getId()),
                    nullSafe(deployment.getProperties()).entrySet()
                            .stream()
                            .map(this::map)
                            .collect(Collectors.toUnmodifiableList()));
            // Properties are published before any key is imported, so the constants refresh in
            // importDeploymentKey runs for a deployment whose properties are already out.
            deploymentService.publishProperties(dep.getId().toString());
            int depId = dep.getId();
            nullSafe(deployment.getKeys())
                    .forEach(key -> importDeploymentKey(depId, key));
            log.messageId("importInitData")
                    .param("deployment", deployment.getUri())
                    .info();
        } else {
            log.messageId("import-failed-deployment-exists")
                    .param("deployment", deployment.getUri())
                    .param("reason", "duplicate URI")
                    .warn();
        }
    }

    /**
     * The fingerprint is checked across all credentials, while the description is checked only
     * within this deployment. When both match, the logged reason is the fingerprint. Example: a
     * key with an unseen fingerprint but the description "ci" already used on deployment 7 is
     * skipped with "duplicate description".
     */
    private void importDeploymentKey(int depId, Key key) {
        Optional<DeploymentCredentials> certificateByFingerPrint = deploymentCredentialsService.findCertificateByFingerPrint(key.getFp());
        Optional<DeploymentCredentials> certificateByDescription = deploymentCredentialsService.findForDeploymentId(depId).stream()
                .filter(s -> s.getDescription().equals(key.getDescription()))
                .findAny();
        if (certificateByFingerPrint.isEmpty()) {
            if (certificateByDescription.isEmpty()) {
                // valueOf throws IllegalArgumentException for a type that is no enum constant.
                // LocalDate.parse needs ISO form such as "2030-01-31" and throws otherwise.
                // Neither is caught, so either one aborts the import.
                deploymentCredentialsService.create(new DeploymentCredentials()
                        .setDeploymentId(depId)
                        .setDescription(key.getDescription())
                        .setKeyContent(key.getContent())
                        .setKeyFp(key.getFp())
                        .setKeyType(DeploymentCredentialsKeyType.valueOf(key.getType()))
                        .setKeyRevoked(false)
                        .setKeyExpiredAt(LocalDate.parse(key.getExpiredAt())));
                // The platform constants for the deployment's proxy are refreshed after each key
                // that is created.
                platformConfigurationService.createOrUpdateConstants(deploymentService.getProxyById(depId));
            } else {
                log.messageId("import-failed-deployment-key-exists")
                        .param("deployment key", key.getDescription())
                        .param("reason", "duplicate description")
                        .warn();
            }
        } else {
            log.messageId("import-failed-deployment-key-exists")
                    .param("deployment key", key.getDescription())
                    .param("reason", "duplicate fingerprint")
                    .warn();
        }
    }

    private Prop map(Map.Entry<String, String> entry) {
        return new Prop(entry.getKey(),
                entry.getValue() == null ? EMPTY_STRING : entry.getValue());
    }

    /**
     * A duplicate name shows up as a ConstraintViolationException from create, and it is logged at
     * info level rather than warn.
     */
    private void importConstant(String name, String value) {
        try {
            constantService.create(new Constant()
                    .setName(name)
                    .setValue(value));
        } catch (ConstraintViolationException constraintViolationException) {
            log.messageId("imported-constant-exists")
                    .param("constantName", name)
                    .param("reason", "duplicate name")
                    .info();
        }
    }

    /**
     * When the name already exists, the model is left unchanged, so later sections resolve that
     * name to the environment already stored.
     */
    private void importEnvironment(Environment environment, DataModel model) {
        try {
            com.garnolor.one.onecfg.server.db.tables.pojos.Environment newEnv =
                    environmentService.create(new com.garnolor.one.onecfg.server.db.tables.pojos.Environment().setName(environment.getName()));
            updateEnvironmentReferences(environment, newEnv, model);
        } catch (ConstraintViolationException exception) {
            log.messageId("import-failed-environment-exists")
                    .param("environment", environment.getName())
                    .param("reason", "duplicate name")
                    .warn();
        }
    }

    /**
     * Mutates the model in place: deployments and local file systems naming the old environment
     * are pointed at the created environment's name. They are imported after all environments, so
     * they see the new names.
     */
    private void updateEnvironmentReferences(final Environment oldEnv,
                                             final com.garnolor.one.onecfg.server.db.tables.pojos.Environment newEnv,
                                             final DataModel model) {
        nullSafe(model.getDeployments()).stream()
                .filter(deployment ->
                        oldEnv.getName().equals(deployment.getEnvironment()))
                .forEach(deployment -> deployment.setEnvironment(newEnv.getName()));
        nullSafe(model.getLocalFileSystems()).stream()
                .filter(localFS ->
                        oldEnv.getName().equals(localFS.getEnvironment()))
                .forEach(localFS -> localFS.setEnvironment(newEnv.getName()));
    }

    /**
     * The backup name is stored as the URI, and roles are joined with commas, so ["admin","ops"]
     * becomes "admin,ops".
     */
    private void importLocalFileSystem(LocalFileSystem localFileSystem) {
        try {
            localFileSystemService.create(new com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem()
                    .setUri(localFileSystem.getName())
                    .setAllowedRoles(String.join(",", localFileSystem.getRoles()))
                    .setEnvironmentId(getEnvByName(localFileSystem.getEnvironment()).getId()));
        } catch (ConstraintViolationException constraintViolationException) {
            log.messageId("import-failed-local-file-system-exists")
                    .param("local-file-system", localFileSystem.getName())
                    .param("reason", "duplicate name")
                    .warn();
        }
    }

    private <T> T map(Object from, Class<T> to) {
        return objectMapper.convertValue(from, to);
    }

    /**
     * Throws ImportException when no environment has this name. importFrom(DataModel) does not
     * catch it.
     */
    private com.garnolor.one.onecfg.server.db.tables.pojos.Environment getEnvByName(final String name) {
        return environmentService.findByName(name)
                .orElseThrow(() -> new ImportException("Environment \"" + name + "\" cannot be found"));
    }

    /**
     * An unknown module falls back to "Other" with a warning. The ImportException is thrown only
     * when "Other" is also missing, and its message names the module that was originally
     * requested.
     */
    private com.garnolor.one.onecfg.server.db.tables.pojos.Module getModuleByName(final String name) {
        return moduleRepository.findByName(name)
                .orElseGet(
                        () -> {
                            log.messageId("import-failed-module-not-found")
                                    .param("module", name)
                                    .param("solution", "fallback to Other")
                                    .warn();
                            return moduleRepository.findByName("Other")
                                    .orElseThrow(() -> new ImportException("Module \"" + name + "\" cannot be found"));
                        }
                );
    }
}
