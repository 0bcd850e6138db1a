/*
 * Exposes per-deployment platform configuration through GraphQL by registering one query root
 * object plus the DTO types and enum that query returns. A call to
 * getPlatformPropertiesForDeployment runs from the inner Query class into getListFor. That method
 * pages configuration from the platform service, converts each entry with map and each property
 * with toProperty, then pairs the result with a total count. The mapping methods share only the
 * fixed state-translation table and the two injected services.
 */
package com.garnolor.one.onecfg.server.services.platform.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;
import com.garnolor.one.onecfg.server.services.platform.PlatformConfigurationService;
import com.garnolor.one.onecfg.server.services.platform.Property;
import com.garnolor.one.onecfg.server.services.platform.graphgl.dto.DeploymentConfig;
import com.garnolor.one.onecfg.server.services.platform.graphgl.dto.DeploymentConfigList;
import com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property.PlatformPropertyState;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class PlatformGraphQL implements GraphQLSchemaRegistrar {
    /**
     * Translates domain property states into the GraphQL enum one to one. A State value without an
     * entry here would make toProperty yield a null state, since get returns null for an absent
     * key.
     */
    private final Map<Property.State, PlatformPropertyState> PROPERTY_STATE_MAP = Collections.unmodifiableMap(Map.of(
        Property.State.DRAFT, PlatformPropertyState.DRAFT,
        Property.State.PUBLISHED, PlatformPropertyState.PUBLISHED,
        Property.State.NOT_USED, PlatformPropertyState.NOT_USED
    ));

    private final PlatformConfigurationService platformConfigurationService;
    private final DeploymentRepository deploymentRepository;

    @Override
    public void registerQueries(TypeReference query) {
        // Query is an inner, non-static class, so its field methods reach this instance's services
        // and mapping methods.
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(DeploymentConfig.class);
        registry.registerObjectType(DeploymentConfigList.class);
        registry.registerObjectType(com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property.class);
        registry.registerEnum(PlatformPropertyState.class);
    }

    /**
     * Parses deploymentId as a decimal integer, so a non-numeric id such as "abc" throws
     * NumberFormatException before the service is called. Offset and limit are passed to the
     * service unchanged.
     */
    private ListWrapper<DeploymentConfig> getListFor(String deploymentId, int offset, int limit) {
        List<DeploymentConfig> platforms = platformConfigurationService
            .getPlatformConfigForDeployment(
                Integer.parseInt(deploymentId), offset, limit
            ).map(this::map)
            .collect(Collectors.toUnmodifiableList());

        return new ListWrapper<>(platforms, deploymentRepository.totalCount());
    }

    /**
     * Flattens one wrapper into the DTO. Environment and URI come straight from the deployment,
     * the module is reduced to its name, and properties are converted in their original order.
     */
    private DeploymentConfig map(PlatformConfigurationService.PlatformWrapper platformWrapper) {
        return DeploymentConfig.builder()
            .environment(new Environment(platformWrapper.getDeployment().getEnvironment()))
            .module(platformWrapper.getDeployment().getModule().getName())
            .uri(platformWrapper.getDeployment().getUri())
            .properties(
                platformWrapper.getPropertyList().stream()
                    .map(this::toProperty)
                    .collect(Collectors.toUnmodifiableList())
            )
            .build();
    }

    private com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property toProperty(
        Property property
    ) {
        // Key, value and default value are copied as they are, while the state is translated
        // through PROPERTY_STATE_MAP.
        return new com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property(
            property.getKey(),
            property.getValue(),
            property.getDefaultValue(),
            PROPERTY_STATE_MAP.get(property.getPropertyState())
        );
    }

    private class Query {
        @GraphQLField("getPlatformPropertiesForDeployment")
        @GraphQLNonNull
        public DeploymentConfigList getPlatformProperties(
            @Argument("deploymentId") String deploymentId,
            @Argument(value = "offset", defaultValue = "0") Integer offset,
            @Argument(value = "limit", defaultValue = "50") Integer limit
        ) {
            // Offset and limit arrive boxed, defaulting to 0 and 50, and are unboxed when passed
            // to getListFor. The wrapper's list becomes the edges of the returned page.
            var list = getListFor(deploymentId, offset, limit);
            return DeploymentConfigList.builder()
                .totalCount(list.getTotalCount())
                .edges(list.getList())
                .build();
        }
    }
}
