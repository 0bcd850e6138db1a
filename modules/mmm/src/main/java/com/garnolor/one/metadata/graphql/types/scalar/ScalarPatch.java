/*
 * Templated input type for patching a scalar value, created once per registered scalar; new and
 * old take the scalar's own type through the shared placeholder expression.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.graphql.types.commons.PatchKind;

@GraphQLTemplateContext(ScalarContext.class)
@GraphQLTypeName("#{name}Patch")
public interface ScalarPatch {

    /**
     * Shared by new and old so that both fields resolve to the same scalar type.
     */
    String SCALAR_TYPE_EXPR = "#{scalarType}";

    /**
     * kind is the only required field; force, new and old may be left out.
     */
    @GraphQLField("kind")
    @GraphQLNonNull
    PatchKind getPatchKind();

    @GraphQLField("force")
    Boolean isForce();

    @GraphQLField("new")
    @GraphQLTypeOverride(SCALAR_TYPE_EXPR)
    Object getNew();

    @GraphQLField("old")
    @GraphQLTypeOverride(SCALAR_TYPE_EXPR)
    Object getOld();

}
