/*
 * Declares the ModelMetadata GraphQL object. Its one non-null field, modelHcn, is served by
 * getModelVersion, so the schema field name differs from the Java method name.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("ModelMetadata")
@GraphQLDescription("Provides meta-metadata model introspection.")
public interface ModelMetadataGT {

    @GraphQLField("modelHcn")
    @GraphQLNonNull
    @GraphQLDescription("Returns the HCN of the currently loaded meta-metadata model.")
    Long getModelVersion();

}
