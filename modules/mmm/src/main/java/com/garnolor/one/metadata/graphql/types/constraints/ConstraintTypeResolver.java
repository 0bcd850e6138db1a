/*
 * Maps a constraint's type string to a registered GraphQL object type so the Constraint interface
 * can be resolved per value. Implementation types are added with
 * registerConstraintImplementationType, and getType looks one up by the object's getType and
 * resolves that reference through the TypeRegistry.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ConstraintTypeResolver implements TypeResolver {

    private final TypeRegistry typeRegistry;

    private final Map<String, TypeReference> constraintTypeToGqlTypeReference = new HashMap<>();

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        String constraintType = ((Constraint) env.getObject()).getType();
        // A type string that was never registered yields null here, and that null is passed on to
        // resolveType.
        TypeReference constraintGqlTypeRef = constraintTypeToGqlTypeReference.get(constraintType);
        return (GraphQLObjectType) typeRegistry.resolveType(constraintGqlTypeRef);
    }

    void registerConstraintImplementationType(String constraintType, TypeReference implementationGqlType){
        this.constraintTypeToGqlTypeReference.put(constraintType, implementationGqlType);
    }
}
