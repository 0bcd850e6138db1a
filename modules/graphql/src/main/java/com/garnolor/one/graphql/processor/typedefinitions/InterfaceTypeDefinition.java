/*
 * Builds a graphql-java interface type from output field definitions, applies type extensions, and
 * registers a TypeResolver for it on the code registry builder. The resolver is looked up by class
 * through the generator context, and a null result throws TypeResolutionException. The built type
 * must have at least one field and no repeated names.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.exceptions.TypeResolutionException;
import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.schema.GraphQLInterfaceType;
import graphql.schema.TypeResolver;

import lombok.AllArgsConstructor;

import java.util.List;

@AllArgsConstructor
public class InterfaceTypeDefinition implements TypeDefinition<GraphQLInterfaceType, GeneratorContext> {

    private final String name;
    private final String description;
    private final Class<? extends TypeResolver> typeResolverClass;
    private final List<OutputFieldDefinition> fieldDefinitions;

    @Override
    public GraphQLInterfaceType createType(GeneratorContext generatorContext, Object templateContext) {
        GraphQLInterfaceType.Builder builder = GraphQLInterfaceType.newInterface()
                .name(name)
                .description(description);

        DefinitionWithFieldsUtils.createFieldsAndResolveDuplicates(
                this,
                fieldDefinitions.stream(),
                fieldDef -> fieldDef.createType(new FieldDefinition.Context(generatorContext, name, null), templateContext))
                .forEach(builder::field);

        generatorContext.applyTypeExtensions(name, builder);

        GraphQLInterfaceType interfaceType = builder.build();

        // Registration needs the built interfaceType, so the lookup and registration come after
        // build().
        TypeResolver typeResolver = generatorContext.getTypeResolver(typeResolverClass);
        if (typeResolver == null)
            throw new TypeResolutionException("Could not resolve TypeResolver of type " + typeResolverClass + " for interface type " + name);
        generatorContext.getCodeRegistryBuilder().typeResolver(interfaceType, typeResolver);

        // Validation runs after registration, so a failing check leaves the resolver already
        // registered.
        DefinitionWithFieldsUtils.checkFields(this, interfaceType.getFieldDefinitions());

        return interfaceType;
    }

    @Override
    public String toString() {
        return "interface type " + name;
    }
}
