/*
 * Exposes the model's entity, scalar and plugin metadata as GraphQL fields. Each field delegates
 * straight to the shared ModelMetadataFetcher, which handles lookup and traversal. This class
 * declares only the schema names, arguments, nullability and descriptions.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.AllArgsConstructor;

/**
 * ConstructorProperties names the single constructor parameter after the fetcher field, so code
 * that reads this annotation can bind it by name.
 */
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties("fetcher")}))
public class ModelMetadata {

    private final ModelMetadataFetcher fetcher;

    @GraphQLField("entities")
    @GraphQLNonNull
    @GraphQLDescription("Returns the meta-metadata for a given entity and all related entities reachable through the properties.")
    public List<EntityMetadata> getEntityMetadata(@Argument("entityName")
                                                  @GraphQLDescription("Name of the entity to get the meta-metadata for.")
                                                  @GraphQLNonNull
                                                  String entityName,
                                                  @Argument("depth")
                                                  @GraphQLDescription("Depth from the given entity to which to return the related entities reachable through the properties; unbounded if null.")
                                                          Integer depth) {
        // The entity name and depth are passed on unchanged, including a null depth, so how
        // traversal depth is interpreted is decided by the fetcher.
        return fetcher.getEntityMetadata(entityName, depth);
    }

    @GraphQLField("scalars")
    @GraphQLNonNull
    @GraphQLDescription("Returns all scalars which can be used as a type of property.")
    public List<ScalarMetadata> getScalars() {
        return fetcher.getScalars();
    }

    @GraphQLField("plugins")
    @GraphQLNonNull
    @GraphQLDescription("Returns the plugin configurations applied to the model.")
    public List<PluginConfig> getPlugins() {
        // Exposed under the schema name plugins, although the fetcher method is named
        // getPluginConfigs.
        return fetcher.getPluginConfigs();
    }
}
