/*
 * Builds a graphql-java input object type from its field definitions. It also registers, with the
 * generator context, a factory that creates instances of the backing class. Fields are created
 * through the shared duplicate resolution, and each method is recorded against the field name it
 * produced. Type extensions are then applied and the factory is registered, and only after that is
 * the built type checked for having fields with distinct names.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.processor.GeneratorContext;
import com.garnolor.one.graphql.processor.InputObjectFactory;

import graphql.schema.GraphQLInputObjectField;
import graphql.schema.GraphQLInputObjectType;

import lombok.AllArgsConstructor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AllArgsConstructor
public class InputObjectTypeDefinition implements TypeDefinition<GraphQLInputObjectType, GeneratorContext> {

    private final String name;
    private final Class<?> backingClass;
    private final List<InputFieldDefinition> fieldDefinitions;

    @Override
    public GraphQLInputObjectType createType(GeneratorContext generatorContext, Object templateContext) {
        GraphQLInputObjectType.Builder builder = GraphQLInputObjectType.newInputObject()
                .name(name);


        // Filled as a side effect of field creation, so a method whose field lost a priority clash
        // still gets an entry.
        Map<Method, String> methodToFieldMap = new HashMap<>();
        DefinitionWithFieldsUtils.createFieldsAndResolveDuplicates(this, fieldDefinitions.stream(), fieldDef -> {
            FieldDefinition.Context defContext = new FieldDefinition.Context(generatorContext, name, null);
            GraphQLInputObjectField field = fieldDef.createType(defContext, templateContext);
            methodToFieldMap.put(fieldDef.getMethod(), field.getName());
            return field;
        })
                .forEach(builder::field);

        generatorContext.applyTypeExtensions(name, builder);

        // The factory is registered before the field check, so it stays registered even if
        // checkFields then throws.
        generatorContext.addInputObjectFactory(name, backingClass, createFactory(backingClass, methodToFieldMap));

        GraphQLInputObjectType inputObjectType = builder.build();

        DefinitionWithFieldsUtils.checkFields(this, inputObjectType.getFieldDefinitions());

        return inputObjectType;
    }

    private InputObjectFactory createFactory(Class<?> backingClass, Map<Method, String> methodToFieldMap) {
        // Interfaces get a factory driven by the method-to-name map, and abstract classes are
        // refused. Any other class gets a constructor-based factory that does not receive the map.
        if (backingClass.isInterface() || Modifier.isAbstract(backingClass.getModifiers())) {
            if (backingClass.isInterface()) {
                return new InputObjectFactory.InterfaceInputObjectFactory(methodToFieldMap);
            } else {
                throw new RuntimeException("Unsupported input object backing class " + backingClass.getSimpleName() + "; expecting an interface or a class with constructor with single Map<String, Object> parameter");
            }
        } else {
            return new InputObjectFactory.ConstructorWithMapInputObjectFactory();
        }
    }

    @Override
    public String toString() {
        return "input object type " + name;
    }
}
