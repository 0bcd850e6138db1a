/*
 * Collects custom GraphQL scalars from every GQLScalarTypeRegistrar bean and registers a family of
 * templated schema types for each scalar. registerTypes hands each registrar a callback registry
 * bound to the current TypeRegistry. Each callback builds a GQLScalarDataType and stores it in
 * scalarTypes under its ScalarType key. getDataType reads from that map, so it finds nothing until
 * registerTypes has run.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.scalar.ScalarType;

import graphql.schema.Coercing;
import graphql.schema.GraphQLInputType;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLTypeReference;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * Lower order values sort first, so this registrar comes ahead of any TypeRegistrar ordered after
 * HIGHEST_PRECEDENCE + 20.
 */
@Order(Ordered.HIGHEST_PRECEDENCE + 20)
@RequiredArgsConstructor
public class ScalarDataTypes implements TypeRegistrar {

    /**
     * If no registrar beans exist, forEach has nothing to visit and no scalars are registered.
     */
    private final ObjectProvider<GQLScalarTypeRegistrar> registrars;
    /**
     * Only the registry callbacks fill this map; registering the same ScalarType twice replaces
     * the earlier entry, and the getter returns this map itself.
     */
    @Getter
    private final Map<ScalarType<?>, GQLScalarDataType> scalarTypes = new HashMap<>();

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {
        GQLScalarTypeRegistrar.GQLScalarTypeRegistry registry = new GQLScalarTypeRegistrar.GQLScalarTypeRegistry() {
            @Override
            public <C> void registerScalarDataType(ScalarType<C> scalarType, String name, String description, Coercing<C, ?> coercing) {
                // Creates a new scalar in the type registry from the name, description, backing
                // class and coercing, then builds the derived types from its reference.
                GraphQLTypeReference typeReference = typeRegistry.registerScalar(name, description, scalarType.getBackingClass(), coercing)
                        .getGraphQLTypeReference();
                scalarTypes.put(scalarType, GQLScalarDataType.defineScalarDataType(typeReference, typeRegistry));
            }

            @Override
            public <C> void registerScalarDataType(ScalarType<C> scalarType, GraphQLScalarType graphQLScalarType) {
                // The scalar itself is built elsewhere, so only the derived types are registered
                // here.
                scalarTypes.put(scalarType, GQLScalarDataType.defineScalarDataType(graphQLScalarType, typeRegistry));
            }

            @Override
            public <C> void registerScalarDataType(ScalarType<C> scalarType, GraphQLTypeReference graphQLTypeReference) {
                scalarTypes.put(scalarType, GQLScalarDataType.defineScalarDataType(graphQLTypeReference, typeRegistry));
            }
        };
        registrars.forEach(registrar -> registrar.registerScalars(registry));
    }

    /**
     * Gets data type of scalar with the type
     *
     * @param scalarType for which we want the data types
     * @return data type with registered data types
     */
    @Nullable
    public GQLScalarDataType getDataType(ScalarType<?> scalarType) {
        // Returns null for a ScalarType that no registrar supplied.
        return scalarTypes.get(scalarType);
    }

    /**
     * Immutable holder for the scalar and the four types derived from it; every field except
     * scalarType is a type reference resolved by name.
     */
    @Value
    public static class GQLScalarDataType {
        GraphQLNamedType scalarType;
        GraphQLInputType patchType;
        GraphQLOutputType valueProvidedType;
        GraphQLOutputType valueProvidedListType;
        GraphQLOutputType compareScalarType;

        private static GQLScalarDataType defineScalarDataType(GraphQLNamedType scalarType, TypeRegistry typeRegistry) {
            // The context fills the name and type placeholders, so a scalar named Long yields
            // LongPatch, LongValueProvided and CompareLongType.
            ScalarContext scalarContext = new ScalarContext(scalarType.getName(), scalarType);

            TypeReference scalarPatchType = typeRegistry.registerInputObjectType(ScalarPatch.class, scalarContext);
            TypeReference valueProvidedType = typeRegistry.registerObjectType(ScalarValueProvidedType.class, scalarContext);
            // Registered because the list wrapper's items are of this edge type; its reference is
            // not kept in the result.
            typeRegistry.registerObjectType(ScalarValueProvidedEdgeWrapperType.class, scalarContext);
            TypeReference valueProvidedListWrapperType = typeRegistry.registerObjectType(ScalarValueProvidedListWrapperType.class, scalarContext);
            TypeReference compareTypeReference = typeRegistry.registerObjectType(CompareScalarType.class, scalarContext);

            return new GQLScalarDataType(scalarType,
                    scalarPatchType.getGraphQLTypeReference(),
                    valueProvidedType.getGraphQLTypeReference(),
                    valueProvidedListWrapperType.getGraphQLTypeReference(),
                    compareTypeReference.getGraphQLTypeReference());
        }

    }
}
