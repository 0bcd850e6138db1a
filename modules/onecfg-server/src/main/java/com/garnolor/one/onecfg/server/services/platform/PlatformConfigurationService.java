/*
 * Derives platform configuration entries from each deployment's own data. A DeploymentProxy
 * becomes a DeploymentPlatformConfiguration, then a Jackson map, then flat dotted keys. Each key
 * yields a property name under the deployment's prefix, whose default is a templated reference to
 * an uppercase constant name. createOrUpdateConstants stores those constants' values and retires
 * constants no longer produced, together with properties pointing at them.
 * getPlatformConfigForDeployment merges these generated defaults with stored platform properties
 * for listing.
 */
package com.garnolor.one.onecfg.server.services.platform;

import com.garnolor.one.onecfg.server.db.enums.PropertyState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.i.Template;
import com.garnolor.one.onecfg.server.i.Utils;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentProxy;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.property.ConstantRepository;
import com.garnolor.one.onecfg.server.services.property.PropertyRepository;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

@Service
public class PlatformConfigurationService {

    private final DeploymentRepository deploymentRepository;
    private final ConstantRepository constantRepository;
    private final PropertyRepository propertyRepository;
    private final Template template;
    private final ObjectMapper mapper;

    /**
     * jwtKeys is keyed by credential description; two credentials with the same description make
     * Collectors.toMap throw IllegalStateException.
     */
    public DeploymentPlatformConfiguration convertDeployment(DeploymentProxy deployment) {
        return DeploymentPlatformConfiguration.builder()
                .environment(deployment.getEnvironment().getName())
                .module(deployment.getModule().getName())
                .privateUrl(deployment.getPrivateUrl())
                .publicUrl(deployment.getPublicUrl())
                .uri(deployment.getUri())
                .security(Security.builder()
                        .jwtKeys(deployment.getCredentials().stream()
                                .map(depCert -> JwtSecret.builder()
                                        .name(depCert.getDescription())
                                        .fingerprint(depCert.getKeyFp())
                                        .content(depCert.getKeyContent())
                                        .isRevoked(depCert.getKeyRevoked())
                                        .build())
                                .collect(Collectors.toMap(JwtSecret::getName, it -> it)))
                        .build())
                .build();
    }

    /**
     * The stored properties for deploymentId are loaded once and shared by every deployment on the
     * requested page; each deployment later keeps only the keys under its own prefix. Duplicate
     * stored keys would make toUnmodifiableMap throw.
     */
    public Stream<PlatformWrapper> getPlatformConfigForDeployment(int deploymentId, int offset, int limit) {
        Map<String, Property> platformProps = propertyRepository
                .findPlatformProperty(deploymentId)
                .stream().collect(Collectors.toUnmodifiableMap(Property::getKey, s -> s));
        return deploymentRepository.findAllProxy(offset, limit)
                .map(s -> PlatformWrapper.builder()
                        .deployment(s)
                        .propertyList(generateAllPropertiesForDeployment(s, platformProps))
                        .build());

    }

    /**
     * Combines generated properties for given deployments and the properties from DB
     */
    private List<com.garnolor.one.onecfg.server.services.platform.Property> generateAllPropertiesForDeployment(
            DeploymentProxy deployment,
            Map<String, Property> existingPlatformProps
    ) {
        // A mutable copy holding this deployment's stored properties plus the local-file-systems
        // keys. Generated keys are removed from it below, so whatever remains has no generated
        // counterpart.
        var platformForDeploymentOnly = existingPlatformProps.entrySet()
                .stream()
                .filter(s -> s.getKey().startsWith(getDeploymentPrefix(deployment))
                        || s.getKey().startsWith("garnolor.one.platform.local-file-systems-uris")
                        || s.getKey().startsWith("garnolor.one.platform.local-file-systems")
                )
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue
                ));
        List<com.garnolor.one.onecfg.server.services.platform.Property> generatedProperties = generateDefaultProperties(deployment).entrySet()
                .stream()
                .map(s -> {
                            // Looks up in the full map, so a generated key finds its stored value
                            // even without the filtered copy.
                            var existingProp = Optional.ofNullable(existingPlatformProps.getOrDefault(s.getKey(), null));
                            // Side effect inside map: generatedProperties is collected into a list
                            // first, so this copy is fully drained before existingProperties reads
                            // it at the final collect.
                            platformForDeploymentOnly.remove(s.getKey());
                            // Value choice: a stored literal value wins. A stored property bound
                            // to a constant makes mapExisting return null, Optional.map turns that
                            // into empty, and the generated template default is used instead.
                            return com.garnolor.one.onecfg.server.services.platform.Property.builder()
                                    .key(s.getKey())
                                    .value(existingProp
                                            .map(this::mapExisting)
                                            .orElse(s.getValue()))
                                    .propertyState(mapState(existingProp
                                            .map(Property::getState)
                                            .orElse(null)))
                                    .defaultValue(s.getValue())
                                    .build();
                        }
                )
                .collect(Collectors.toUnmodifiableList());
        // Stored properties with no generated counterpart are listed with their own value doubling
        // as the default.
        var existingProperties = platformForDeploymentOnly.values()
                .stream()
                .map(s -> com.garnolor.one.onecfg.server.services.platform.Property.builder()
                        .key(s.getKey())
                        .value(s.getValue())
                        .propertyState(mapState(s.getState()))
                        .defaultValue(s.getValue())
                        .build());
        return Stream
                .concat(
                        generatedProperties.stream(),
                        existingProperties
                ).collect(Collectors.toUnmodifiableList());
    }

    /**
     * Returning null signals that the property defers to its constant, making the caller fall back
     * to the default.
     */
    private String mapExisting(final Property property) {
        if (property.getConstantId() == null) {
            return property.getValue();
        }
        return null;
    }

    /**
     * No stored property (null) or DELETED maps to NOT_USED, DRAFT maps to DRAFT, and every other
     * state maps to PUBLISHED.
     */
    private com.garnolor.one.onecfg.server.services.platform.Property.State mapState(PropertyState state) {
        if (state == null || PropertyState.DELETED.equals(state)) {
            return com.garnolor.one.onecfg.server.services.platform.Property.State.NOT_USED;
        }
        return state.equals(PropertyState.DRAFT)
                ? com.garnolor.one.onecfg.server.services.platform.Property.State.DRAFT : com.garnolor.one.onecfg.server.services.platform.Property.State.PUBLISHED;
    }

    /**
     * Converts DeploymentPlatformConfiguration tree into flat structure of key-value pairs
     */
    Map<String, Object> convertToMap(DeploymentProxy deployment) {
        DeploymentPlatformConfiguration platformConfig = convertDeployment(deployment);
        // Jackson applies the snake_case naming and drops null fields, so missing URLs produce no
        // keys and nested objects such as security arrive as nested maps.
        HashMap<String, Object> map = mapper.convertValue(platformConfig, HashMap.class);
        return map.entrySet().stream()
                .flatMap(entry -> flatMap(entry, ""))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Recursion over nested maps builds dotted paths, such as security → jwt_keys → a → content
     * giving "security.jwt_keys.a.content". Any non-map value, including a list, is emitted whole
     * as one entry.
     */
    private Stream<Map.Entry<String, Object>> flatMap(Map.Entry<?, ?> entry, String prefix) {
        String key;
        if (prefix.isEmpty()) {
            key = String.valueOf(entry.getKey());
        } else {
            key = prefix + "." + entry.getKey();
        }
        if (entry.getValue() instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) entry.getValue();
            return map.entrySet().stream().flatMap(it -> flatMap(it, key));
        } else {
            return Stream.of(new AbstractMap.SimpleEntry(key, entry.getValue()));
        }
    }

    @NotNull
    private String buildPropertyName(DeploymentProxy deployment, String key) {
        // For example "security.jwt_keys.a.content" with uri "x" becomes
        // "garnolor.one.platform.deployments.x.security.jwt-keys.a.content", lowercased.
        String keyKebab = key.replaceAll("_", "-");
        return (getDeploymentPrefix(deployment) + keyKebab).toLowerCase();
    }

    @NotNull
    private String getDeploymentPrefix(DeploymentProxy deployment) {
        // The trailing dot keeps prefix matching exact, so uri "a" does not also claim keys of a
        // deployment with uri "ab".
        return "garnolor.one.platform.deployments." + deployment.getUri() + ".";
    }

    /**
     * Generates property key/value pairs with default values
     *
     * @param deployment for which the values are generated
     */
    public ImmutableMap<String, String> generateDefaultProperties(DeploymentProxy deployment) {
        // "uri" is skipped because it is already part of the prefix. Example: for uri "x", key
        // "public_url" becomes "garnolor.one.platform.deployments.x.public-url" with default
        // template.wrapWithBlocks("X_PUBLIC_URL").
        return convertToMap(deployment)
                .entrySet()
                .stream()
                .filter(s -> !s.getKey().equals("uri"))
                .collect(Utils.toImmutableMap(
                        s -> buildPropertyName(deployment, s.getKey()),
                        s -> template.wrapWithBlocks(buildConstantName(deployment, s.getKey()))
                ));
    }


    /**
     * Example: uri "x" and key "security.jwt_keys.a.content" give "X_SECURITY_JWT_KEYS_A_CONTENT";
     * the uri part keeps different deployments' constants apart.
     */
    private String buildConstantName(DeploymentProxy deployment, String key) {
        key = key.replaceAll("\\.", "_");
        return (deployment.getUri() + "_" + key).toUpperCase();
    }

    /**
     * Unlike generateDefaultProperties, this keeps the "uri" key, so a constant such as X_URI
     * exists; every value is stored as text via String.valueOf.
     */
    public Map<String, String> convertToConstants(DeploymentProxy deployment) {
        return convertToMap(deployment)
                .entrySet()
                .stream()
                .filter(Objects::nonNull)
                .collect(Utils.toImmutableMap(
                        s -> buildConstantName(deployment, s.getKey()),
                        s -> String.valueOf(s.getValue())
                ));
    }

    public Set<Integer> createOrUpdateConstants(int deploymentId) {
        return createOrUpdateConstants(deploymentRepository.getByIdProxy(deploymentId));
    }

    /**
     * Takes the constants from Deployments and creates (or updates) the
     * constants in database. After that the constants that aren't actual anymore are marked
     * as deleted.
     *
     * @param deployment
     */
    public Set<Integer> createOrUpdateConstants(DeploymentProxy deployment) {
        // Lookup is by constant name alone, so the uppercase uri prefix is what separates
        // deployments. The set collects the ids of every constant the deployment still produces,
        // whether created or updated.
        Set<Integer> constantsToPreserve = convertToConstants(deployment)
                .entrySet()
                .stream()
                .map(entry -> constantRepository.getByName(entry.getKey())
                        .map(constant -> constantRepository.updateValueIfChanged(constant.getId(), entry.getValue()))
                        .orElseGet(() -> constantRepository.create(createConstant(entry.getKey(), entry.getValue(), deployment.getId())).getId())
                )
                .collect(Collectors.toSet());

        // mark the unpreserved constants as deleted
        Set<Integer> deletedConstants = constantRepository.markOthersAsDeleted(deployment.getId(), constantsToPreserve);

        // delete the properties pointing to constants which have just been deleted;
        propertyRepository.deletePropertiesForConstants(deletedConstants);
        // The ids of newly deleted constants are returned so callers can react to the removed
        // entries.
        return deletedConstants;
    }

    private Constant createConstant(String key, String value, Integer deploymentId) {
        return new Constant()
                .setName(key)
                .setValue(value)
                .setDeploymentId(deploymentId);
    }

    /**
     * Pairs one deployment with its merged property list for the paged listing.
     */
    @Builder
    @Getter
    public static class PlatformWrapper {
        private final DeploymentProxy deployment;
        private final List<com.garnolor.one.onecfg.server.services.platform.Property> propertyList;
    }

    public PlatformConfigurationService(final DeploymentRepository deploymentRepository, final ConstantRepository constantRepository, final PropertyRepository propertyRepository, final Template template, final ObjectMapper mapper) {
        this.deploymentRepository = deploymentRepository;
        this.constantRepository = constantRepository;
        this.propertyRepository = propertyRepository;
        this.template = template;
        this.mapper = mapper;
    }
}
