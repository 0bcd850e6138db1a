/*
 * Exposes build information through GraphQL by registering the BuildInfo object type and adding a
 * _buildInfo field to the root Query, whose resolver wraps the injected BuildInfoProperties.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.core.config.BuildInfoProperties;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * Component for GraphQL types capable of providing information about the running build and version.
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class GQLBuildInfoTypes implements TypeRegistrar {
    /** Configuration with build info. */
    private final BuildInfoProperties buildInfo;

    /**
     * Query with a build information property.
     */
    @AllArgsConstructor
    public static class BuildInfoQuery {
        /** Build information. */
        private final BuildInfoProperties buildInfo;

        @GraphQLField("_buildInfo")
        @GraphQLDescription("Build-related information.")
        public BuildInfo getBuildInfo() {
            // A new wrapper is built around the shared properties instance each time the field is
            // resolved.
            return new BuildInfoImpl(buildInfo);
        }
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(BuildInfo.class);

        // The query object carries the properties so its getter can build the result, and the
        // Query type gains the annotated _buildInfo field from this object.
        registry.typeReference(Query.class).extendByObject(new BuildInfoQuery(buildInfo));
    }
}
