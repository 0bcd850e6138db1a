/*
 * While the application level is before AVAILABLE, only admin users may fetch top-level fields.
 * Nested fields and fields with the AlwaysAllowedInAdminMode directive pass through unchanged.
 * Other root fields get a fetcher that marks the transaction failed and throws when the user is
 * missing or is not an admin. At AVAILABLE or any later level, every fetcher passes straight to
 * the superclass.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.authentication.Roles;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.graphql.AlwaysAllowedInAdminMode;
import com.garnolor.one.metadata.security.graphql.UnauthorizedException;

import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLFieldDefinition;

import java.lang.annotation.Annotation;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Prohibits non-admin access to root-level fields while the application level is before
 * {@link CoreApplicationLevel#AVAILABLE}.
 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class AdminOnlyModeInstrumentation extends SimpleInstrumentation {

    /**
     * Supplies the type registry used to turn the AlwaysAllowedInAdminMode annotation into its
     * schema directive.
     */
    GraphQLModel.SchemaAccessor schemaAccessor;
    CoreApplicationLevelHolder levelHolder;

    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters) {
        if (!levelHolder.getCurrentLevel().isBefore(CoreApplicationLevel.AVAILABLE)) {
            return super.instrumentDataFetcher(dataFetcher, parameters);
        }

        ContextImpl context = parameters.getExecutionContext().getContext();
        // A field is below the root when its parent step has a parent of its own. For example, in
        // query { a { b } }, b's parent a has a parent, so b passes; a's parent has none, so a is
        // checked.
        if (parameters.getExecutionStepInfo().getParent().hasParent() || isFieldAnnotatedWith(parameters.getField(), AlwaysAllowedInAdminMode.class)) {
            return super.instrumentDataFetcher(dataFetcher, parameters);
        }

        if (context.getUser().isEmpty() || !Roles.hasRole(context.getUser().get(), "MMM_admin")) {
            return env -> {
                context.getTransactionState().setFailed(true);
                throw new UnauthorizedException("UNAUTHENTICATED", "Access to this field is restricted to authenticated admin user.");
            };
        }

        return super.instrumentDataFetcher(dataFetcher, parameters);
    }

    private boolean isFieldAnnotatedWith(GraphQLFieldDefinition field, Class<? extends Annotation> directiveAnnotation) {
        TypeRegistry typeRegistry = schemaAccessor.getTypeRegistry();
        GraphQLDirective directive = typeRegistry.resolveDirective(directiveAnnotation);
        // The field's directive list is tested by equality against the directive the registry
        // resolves for the annotation.
        return field.getDirectives().contains(directive);
    }

}
