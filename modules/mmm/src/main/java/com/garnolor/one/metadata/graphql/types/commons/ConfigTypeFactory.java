/*
 * Registers the Config object type, adds its count field, and then lets every GQLConfigProvider
 * bean extend Config with its own fields through the same registry. count is computed at query
 * time from the fields the Config type ends up with, so it reflects whatever the providers added.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.spi.GQLConfigProvider;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLObjectType;

import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ConfigTypeFactory implements TypeRegistrar {

    /**
     * Through ObjectProvider, having no providers is allowed; forEach then does nothing, and
     * Config holds only count.
     */
    private final ObjectProvider<GQLConfigProvider> configProviders;

    @Override
    public void registerTypes(TypeRegistry registry) {
        TypeReference config = registry.registerObjectType(Config.class);
        // count is added before the providers run, yet it still sees their fields because it
        // counts at resolution time, not at registration time.
        config.extendByObject(new ConfigCountExtension());

        configProviders.forEach(provider -> provider.extendConfigType(config, registry));
    }

    @NoArgsConstructor
    public static class ConfigCountExtension {

        @GraphQLField("count")
        @GraphQLDescription("Number of available configurations.")
        @GraphQLNonNull
        public int get(DataFetchingEnvironment env) {
            // Counts the field definitions of the parent type, which is Config when the field is
            // resolved under _config. For example, count plus three provider fields gives 4
            // definitions, so the method returns 3.
            int configFieldCount = ((GraphQLObjectType)env.getParentType()).getFieldDefinitions().size();

            // the count field itself is not a configuration
            return configFieldCount - 1;
        }
    }
}
