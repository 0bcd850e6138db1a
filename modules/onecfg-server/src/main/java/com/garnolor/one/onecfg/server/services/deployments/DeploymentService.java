/*
 * Coordinates the deployment lifecycle: create and update together with properties, logback
 * settings and platform constants, plus soft delete, publishing and lookups by id or uri. Every
 * create and update here normalizes the uri before writing and then refreshes the platform
 * constants for that deployment id. When a deployment is created without property text, the text
 * is generated from the module's known properties as commented-out template lines. Lookup by uri
 * either throws EntityNotFound or returns an Optional.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.enums.PropertyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.PropertyInput;
import com.garnolor.one.onecfg.server.services.logback.LogbackService;
import com.garnolor.one.onecfg.server.services.platform.PlatformConfigurationService;
import com.garnolor.one.onecfg.server.services.property.Prop;
import com.garnolor.one.onecfg.server.services.property.PropertyNormalizer;
import com.garnolor.one.onecfg.server.services.property.PropertyService;
import com.garnolor.one.onecfg.server.services.property.known.KnownModulePropertyService;
import com.garnolor.one.onecfg.server.services.property.known.KnownProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DeploymentService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(DeploymentService.class);

    private final DeploymentRepository deploymentRepository;
    private final ModuleRepository moduleRepository;
    private final PropertyService propertyService;
    private final LogbackService logbackService;
    private final KnownModulePropertyService knownModulePropertyService;
    private final PlatformConfigurationService platformConfigurationService;
    private final PropertyNormalizer propertyNormalizer;

    public ListWrapper<Deployment> getList(int offset, int limit) {
        // The page and the total come from separate queries, so the total counts all deployments,
        // not just this page.
        List<Deployment> list = deploymentRepository.findAll(offset, limit);
        Integer totalNumber = deploymentRepository.totalCount();
        return new ListWrapper<>(list, totalNumber);
    }

    private Deployment normalizeValues(Deployment deployment) {
        return deployment.setUri(propertyNormalizer.normalizeKey(deployment.getUri()));
    }

    @Deprecated
    public Deployment create(Deployment deployment, String property) {
        // The uri is normalized before the insert, and the module id for template generation is
        // read from the same entity.
        Deployment in = normalizeValues(deployment);
        Deployment dep = deploymentRepository.create(in);
        // Constants are written after the insert because they need the generated id.
        platformConfigurationService.createOrUpdateConstants(dep.getId());
        // With no property text, or only whitespace, a template is built from the module's known
        // properties. If the template is blank as well, no properties are saved.
        if (property == null || property.isBlank()) {
            String knowModulesProperty = knownPropertyAsComment(in.getModuleId());
            if (!knowModulesProperty.isBlank()) {
                propertyService.saveProperties(knowModulesProperty, dep.getId());
            }
        } else {
            propertyService.saveProperties(property, dep.getId());
        }

        return dep;
    }

    public Deployment createFromMap(Deployment in, List<Prop> properties) {
        // The order matches create: insert, then constants, then the given properties, all keyed
        // by the new id.
        Deployment dep = deploymentRepository.create(normalizeValues(in));
        platformConfigurationService.createOrUpdateConstants(dep.getId());
        propertyService.saveProperties(dep.getId(), properties);
        return dep;
    }

    public DeploymentProxy getProxyById(int id) {
        return deploymentRepository.getByIdProxy(id);
    }

    public Deployment getById(String id) {
        // The id must be a numeric string, or parsing throws.
        return deploymentRepository.getById(Integer.parseInt(id));
    }

    @Deprecated
    public void update(Deployment deploymentIn, StringPatch propertyPatch, StringPatch logback, BoolPatch applyLogback, List<PropertyInput> platformProperties) {
        Deployment deployment = normalizeValues(deploymentIn);
        // Runs after normalization, so the stored uri is compared with the normalized new uri. A
        // mismatch aborts before any write.
        validate(deployment);
        deploymentRepository.update(deployment);
        platformConfigurationService.createOrUpdateConstants(deployment.getId());
        // Each patch argument is optional. Null leaves that part unchanged, and a non-null patch
        // applies its value.
        ifNotNull(propertyPatch, p -> {
            propertyService.saveProperties(p.getValue(), deployment.getId());
        });
        ifNotNull(logback, s -> {
            logbackService.updateValue(deployment.getId(), s.getValue());
        });
        ifNotNull(applyLogback, s -> {
            logbackService.setApply(deployment.getId(), s.getValue());
        });
        // A null list skips platform properties; an empty list is still passed on to the save.
        ifNotNull(platformProperties, s -> {
            savePlatformProperties(deployment.getId(), s);
        });
    }

    private <T> void ifNotNull(T object, Consumer<T> consumer) {
        if (object != null) {
            consumer.accept(object);
        }
    }

    private void validate(Deployment deployment) {
        Deployment oldDeployment = deploymentRepository.getById(deployment.getId());
        // The comparison is exact and case-sensitive, on the stored row fetched by id.
        if (!oldDeployment.getUri().equals(deployment.getUri())) {
            throw new ConstraintViolationException("Uri should not change.", "uri");
        }
    }

    private void savePlatformProperties(int deploymentId, List<PropertyInput> properties) {
        // Each input becomes a Property typed LOCAL_FILE_STORAGE or PLATFORM_PROPERTY by key
        // prefix. The collected list is unmodifiable.
        propertyService.saveProperties(deploymentId, properties.stream().map(p ->
                new Property().setKey(p.getKey()).setValue(p.getValue()).setType(isLocalFileSystem(p) ? PropertyType.LOCAL_FILE_STORAGE : PropertyType.PLATFORM_PROPERTY)
        ).collect(Collectors.toUnmodifiableList()));
    }

    private boolean isLocalFileSystem(PropertyInput p) {
        // This is a prefix match. For example, garnolor.one.platform.local-file-systems.0 and
        // garnolor.one.platform.local-file-systems-uris.0 both count as local file storage.
        return p.getKey().startsWith("garnolor.one.platform.local-file-systems") || p.getKey().startsWith("garnolor.one.platform.local-file-systems-uris");
    }

    public void markAsDeleted(String id) {
        deploymentRepository.markAsDeleted(Integer.parseInt(id));
    }

    public void publishProperties(String id) {
        // Fetching first means an unknown or non-numeric id fails before anything is logged or
        // published.
        Deployment dep = getById(id);
        log.messageId("publishProperties").param("deploymentId", id).info();
        propertyService.publishDeployment(dep.getId(),  null);

    }

    public void publishImportedConstants(String id) {
        // The same publish call as publishProperties, without the log entry.
        Deployment dep = getById(id);
        propertyService.publishDeployment(dep.getId(), null);
    }

    private String knownPropertyAsComment(int moduleId) {
        // The known-property catalogue is looked up by the module's internal name, so the module
        // row is loaded first.
        return knownPropertyAsComment(moduleRepository.getById(moduleId).getInternalName());
    }

    public String knownPropertyAsComment(String module) {
        // Each known property becomes three lines: a description comment, a commented-out key line
        // and a blank separator, joined with the platform line separator. For example, key db.url,
        // description JDBC url and type STRING give "## JDBC url [STRING]", "# db.url=" and "". No
        // known properties give an empty string, which create treats as blank.
        return knownModulePropertyService.getKnowPropertiesForModule(module).stream().map(k -> {
            return Arrays.asList(buildCommendLine(k), buildPropertyLine(k), "");
        }).flatMap(Collection::stream).collect(Collectors.joining(System.lineSeparator()));
    }

    public DeploymentProxy getByUri(String uri) {
        // A null result from the repository becomes EntityNotFound.
        return Optional.ofNullable(deploymentRepository.getByUriProxy(uri))
                .orElseThrow(EntityNotFound::new);

    }

    public Optional<DeploymentProxy> findByUri(String uri) {
        return Optional.ofNullable(deploymentRepository.getByUriProxy(uri));
    }

    private String buildCommendLine(KnownProperty knownProperty) {
        // A null description becomes empty, and every run of whitespace, newlines included,
        // collapses to one space. For example, a null description with type INT formats as "##
        // [INT]" and ends as "## [INT]".
        return String.format("## %s [%s]", Objects.toString(knownProperty.getDescription(), ""), knownProperty.getType()).replaceAll("\\s+", " ");
    }

    private String buildPropertyLine(KnownProperty knownProperty) {
        return String.format("# %s=", knownProperty.getKey());
    }
}
