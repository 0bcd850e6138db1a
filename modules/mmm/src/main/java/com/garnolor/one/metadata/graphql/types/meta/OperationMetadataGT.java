/*
 * Immutable GraphQL view of one operation: its name, the GraphQL field that runs it, and where
 * that field is placed.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.beans.ConstructorProperties;

@GraphQLTypeName("OperationMetadata")
public class OperationMetadataGT {

    private final String name;
    private final String gqlOperationFieldName;
    private final OperationTargetGT operationTarget;

    @GraphQLField("name")
    @GraphQLNonNull
    public String getName() {
        return name;
    }

    @GraphQLField("target")
    @GraphQLNonNull
    public OperationTargetGT getTarget() {
        return operationTarget;
    }

    /**
     * The Java getter name differs from the exposed field name. The annotation value, not the
     * method name, decides the schema name.
     */
    @GraphQLField("gqlOperationFieldName")
    @GraphQLNonNull
    public String getGQLFieldName() {
        return gqlOperationFieldName;
    }

    /**
     * The annotation lists the parameter names in order, so bean-aware tools can match constructor
     * arguments to properties.
     */
    @ConstructorProperties({"name", "gqlOperationFieldName", "operationTarget"})
    public OperationMetadataGT(String name, String gqlOperationFieldName, OperationTargetGT operationTarget) {
        this.name = name;
        this.gqlOperationFieldName = gqlOperationFieldName;
        this.operationTarget = operationTarget;
    }
}
