/*
 * Turns a parameterless method into a graphql-java input object field. The method's return type
 * supplies both the field type and the type used for the default value, and the name comes from an
 * evaluated expression. Each attached directive is looked up and must allow input field
 * definitions. The constructor rejects methods with parameters. createType then evaluates the
 * name, resolves and checks the type, resolves the default and adds directives, throwing
 * FieldDefinitionException at any failing step.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.exceptions.FieldDefinitionException;
import com.garnolor.one.graphql.processor.DefaultValueResolver;
import com.garnolor.one.graphql.processor.DirectiveAnnotation;

import graphql.introspection.Introspection;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLInputObjectField;
import graphql.schema.GraphQLInputType;
import graphql.schema.GraphQLType;

import lombok.Getter;

import java.lang.reflect.Method;
import java.util.List;

public class InputFieldDefinition extends FieldDefinition<GraphQLInputObjectField> {

    private final String nameExpr;
    private final String description;
    private final String defaultValueExpr;
    private final List<DirectiveAnnotation> directives;

    /**
     * Exposed so InputObjectTypeDefinition can map each method to the field name it produced.
     */
    @Getter
    private final Method method;
    /**
     * Kept here because the superclass field of the same name is private.
     */
    private final Class<?> referenceClass;

    public InputFieldDefinition(Class<?> referenceClass, Method method, String nameExpr, String description,
            String defaultValueExpr, List<DirectiveAnnotation> directives, String typeResolverExpr, int overridePriority) {
        // Java requires the super call first, so the parameter check runs after the superclass
        // already holds the method's annotated return type.
        super(referenceClass, method.getAnnotatedReturnType(), typeResolverExpr, overridePriority);

        if (method.getParameterCount() > 0) {
            throw new FieldDefinitionException("A method backing an input object field cannot have parameters: " + method);
        }

        this.nameExpr = nameExpr;
        this.description = description;
        this.defaultValueExpr = defaultValueExpr;
        this.directives = directives;
        this.method = method;
        this.referenceClass = referenceClass;
    }

    @Override
    public GraphQLInputObjectField createType(Context ctx, Object templateContext) {
        // The name is evaluated first because both later error messages quote fieldName.
        String fieldName = ctx.getGeneratorContext().evaluateExpression(
                nameExpr,
                templateContext,
                String.class,
                e -> new FieldDefinitionException(String.format("Could not resolve field name from '%s' with context %s", nameExpr, templateContext), e)
        );
        GraphQLType type = getGraphQLType(ctx, templateContext);
        // The type must be a GraphQLInputType before the cast below; otherwise the error names the
        // field as parentName.fieldName.
        if (!(type instanceof GraphQLInputType)) {
            throw new FieldDefinitionException("Type of input object field " + ctx.getParentName() + "." + fieldName + " is not an input type");
        }
        // The generic return type is passed so that parameterized types such as List<String> reach
        // the resolver with their type arguments.
        Object fieldDefaultValue = new DefaultValueResolver().resolveDefaultValue(
                referenceClass,
                method.getGenericReturnType(),
                ctx.getGeneratorContext(),
                defaultValueExpr,
                templateContext,
                e -> new FieldDefinitionException(String.format("Could not resolve default value for input field '%s' from '%s' with context %s", fieldName, defaultValueExpr, templateContext), e)
        );
        GraphQLInputObjectField.Builder builder = GraphQLInputObjectField.newInputObjectField()
                .name(fieldName)
                .type((GraphQLInputType) type)
                .defaultValue(fieldDefaultValue)
                .description(description);

        addDirectives(builder, ctx);

        return builder.build();
    }

    private void addDirectives(GraphQLInputObjectField.Builder builder, Context ctx) {
        directives.forEach(directiveAnnotation -> {
            GraphQLDirective directive = ctx.getGeneratorContext().getDirective(directiveAnnotation);
            // One directive whose valid locations lack INPUT_FIELD_DEFINITION aborts the creation
            // of the whole field.
            if (!directive.validLocations().contains(Introspection.DirectiveLocation.INPUT_FIELD_DEFINITION)) {
                throw new FieldDefinitionException("Directive " + directiveAnnotation + " is not allowed on the input field definition");
            }
            builder.withDirective(directive);
        });
    }
}
