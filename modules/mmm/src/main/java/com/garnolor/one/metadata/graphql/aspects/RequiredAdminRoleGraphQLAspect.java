/*
 * Guards fields that carry the RequiredAdminRole directive. If the request context has no user, or
 * the user lacks the MMM_admin role, the field's fetcher is swapped for one that marks the
 * request's transaction state failed and throws. The aspect also registers that directive with the
 * type registry so schema fields can carry it.
 */
package com.garnolor.one.metadata.graphql.aspects;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.authentication.Roles;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.config.ContextImpl;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.security.graphql.UnauthorizedException;

import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.schema.DataFetcher;

import java.lang.annotation.Annotation;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * An aspect that allows calling fields only if the authenticated user has the admin role.
 */
@Component
@RequiredArgsConstructor
public class RequiredAdminRoleGraphQLAspect implements GraphQLDirectiveAspect, TypeRegistrar {

    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters) {
        ContextImpl context = parameters.getExecutionContext().getContext();
        // The role check happens here, when the fetcher is instrumented, and not inside the
        // returned lambda. An empty user is refused the same way as a user without the admin role.
        if (context.getUser().isEmpty() || !Roles.hasRole(context.getUser().get(), "MMM_admin")) {
            return env -> {
                // The transaction state is marked failed before throwing, so the context shared by
                // the whole request records the rejection.
                context.getTransactionState().setFailed(true);
                throw new UnauthorizedException("NOT_ADMIN", "This field can be called only under authenticated admin role.");
            };
        }

        return dataFetcher;
    }

    @Override
    public Class<? extends Annotation> getDirectiveAnnotation() {
        return RequiredAdminRole.class;
    }

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {
        typeRegistry.registerDirective(getDirectiveAnnotation());
    }
}
