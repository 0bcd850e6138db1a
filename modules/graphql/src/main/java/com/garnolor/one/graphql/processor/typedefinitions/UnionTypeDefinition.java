/*
 * Builds a GraphQL union type from a name, a description and a TypeResolver class, then registers
 * the resolver for it in the code registry. The resolver instance comes from the generator
 * context. Member types are added only when that resolver is a UnionTypeResolver. Type extensions
 * for the union's name are applied after the members and before the type is built.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.UnionTypeResolver;
import com.garnolor.one.graphql.exceptions.TypeResolutionException;
import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.schema.GraphQLTypeReference;
import graphql.schema.GraphQLUnionType;
import graphql.schema.TypeResolver;

import java.util.Collection;

public class UnionTypeDefinition implements TypeDefinition<GraphQLUnionType, GeneratorContext> {
    private final String name;
    private final String description;

    private final Class<? extends TypeResolver> typeResolverClass;

    @Override
    public GraphQLUnionType createType(GeneratorContext generatorContext, Object templateArgs) {
        GraphQLUnionType.Builder builder = GraphQLUnionType.newUnionType()
                .name(name)
                .description(description);

        TypeResolver typeResolver = generatorContext.getTypeResolver(typeResolverClass);
        // A class the context cannot resolve fails here, naming both the resolver class and the
        // union.
        if (typeResolver == null) {
            throw new TypeResolutionException("Could not resolve TypeResolver of type " + typeResolverClass + " for union type " + name);
        }
        if (typeResolver instanceof UnionTypeResolver) {
            // The members are GraphQLTypeReference placeholders, which graphql-java replaces with
            // the real types when the schema is assembled.
            Collection<GraphQLTypeReference> possibleTypes = ((UnionTypeResolver) typeResolver).getPossibleTypes();
            possibleTypes.forEach(builder::possibleType);
        }

        generatorContext.applyTypeExtensions(name, builder);

        GraphQLUnionType type = builder.build();
        // Registration needs the built type, so it must follow build().
        generatorContext.getCodeRegistryBuilder().typeResolver(type, typeResolver);
        return type;
    }

    public UnionTypeDefinition(String name, String description, Class<? extends TypeResolver> typeResolverClass) {
        this.name = name;
        this.description = description;
        this.typeResolverClass = typeResolverClass;
    }
}
