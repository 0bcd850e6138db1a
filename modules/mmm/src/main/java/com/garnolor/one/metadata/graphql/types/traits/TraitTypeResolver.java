/*
 * Picks the concrete GraphQL object type for a trait value by mapping its trait name to a type
 * reference through the container, then resolving that reference in the registry.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TraitTypeResolver implements TypeResolver {

    private final TypeRegistry typeRegistry;
    private final GQLTraitContainer gqlTraitContainer;

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        // Every value under the trait interface must implement TraitGT, or this cast throws.
        TraitName traitName = ((TraitGT) env.getObject()).getTraitName();
        TypeReference traitGqlTypeRef = this.gqlTraitContainer.getGQLType(traitName);
        return (GraphQLObjectType) this.typeRegistry.resolveType(traitGqlTypeRef);
    }

}
