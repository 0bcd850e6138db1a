/*
 * Builds a graphql-java object type with its implemented interfaces, resolved output fields and
 * type extensions. Unlike the input and interface types, an object type with no fields may be
 * skipped. In that case createType returns null instead of throwing, so callers must handle a null
 * result.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.schema.GraphQLInterfaceType;
import graphql.schema.GraphQLObjectType;

import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Set;

@AllArgsConstructor
public class ObjectTypeDefinition implements TypeDefinition<GraphQLObjectType, GeneratorContext> {

    private final String name;
    private final String description;
    private final List<OutputFieldDefinition> fieldDefinitions;
    private final Set<Class<?>> interfaces;
    private final boolean skipWhenEmpty;

    @Override
    public GraphQLObjectType createType(GeneratorContext generatorContext, Object templateContext) {
        GraphQLObjectType.Builder builder = GraphQLObjectType.newObject()
                .name(name)
                .description(description);

        // Each class is resolved through the generator context and cast to GraphQLInterfaceType; a
        // class that resolves to another kind of type fails with ClassCastException.
        interfaces.stream()
                .map(aClass -> generatorContext.resolveTypeFromClass(aClass, templateContext))
                .map(GraphQLInterfaceType.class::cast)
                .forEach(builder::withInterface);

        DefinitionWithFieldsUtils.createFieldsAndResolveDuplicates(this, fieldDefinitions.stream(),
                fieldDef -> fieldDef.createType(new FieldDefinition.Context(generatorContext, name, null), templateContext))
                .forEach(builder::field);

        generatorContext.applyTypeExtensions(name, builder);

        GraphQLObjectType objectType = builder.build();

        // Duplicates are checked on their own rather than through checkFields, so that an empty
        // field list can be handled by skipWhenEmpty below.
        DefinitionWithFieldsUtils.checkDuplicateFields(this, objectType.getFieldDefinitions());

        if (objectType.getFieldDefinitions().isEmpty()) {
            if (skipWhenEmpty) {
                return null;
            } else {
                DefinitionWithFieldsUtils.failNoFields(this);
            }
        }

        return objectType;
    }

    @Override
    public String toString() {
        return "output object type " + name;
    }
}
