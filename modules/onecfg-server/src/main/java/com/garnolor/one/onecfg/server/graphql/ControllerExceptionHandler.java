/*
 * Turns exceptions raised while resolving GraphQL operations into GraphQLError results through
 * Spring exception handlers. Constraint and syntax failures become validation errors, entity
 * violations become unsupported-operation errors, and anything else is wrapped generically.
 */
package com.garnolor.one.onecfg.server.graphql;

import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.EntityViolationException;
import com.garnolor.one.onecfg.server.services.property.InvalidSyntax;

import graphql.ErrorType;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.kickstart.spring.error.ThrowableGraphQLError;

import java.util.Collections;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class ControllerExceptionHandler {

    @ExceptionHandler(ConstraintViolationException.class)
    GraphQLError handleConstraintViolationException(final ConstraintViolationException e) {
        // The offending field becomes a one-element error path, so the client can see which input
        // failed.
        return GraphqlErrorBuilder.newError()
                .message(e.getMessage())
                .errorType(ErrorType.ValidationError)
                .path(Collections.singletonList(e.getField()))
                .build();
    }

    @ExceptionHandler(InvalidSyntax.class)
    GraphQLError handleSyntaxException(final InvalidSyntax e) {
        // A fixed message is returned, so details carried by the syntax exception are not passed
        // on.
        return GraphqlErrorBuilder.newError()
                .message("Invalid syntax")
                .errorType(ErrorType.ValidationError)
                .build();
    }

    @ExceptionHandler(EntityViolationException.class)
    GraphQLError handleEntityViolationException(final EntityViolationException e) {
        return GraphqlErrorBuilder.newError()
                .message(e.getMessage())
                .errorType(ErrorType.OperationNotSupported)
                .build();
    }

    /**
     * Spring picks the most specific matching handler, so this one only receives throwables that
     * none of the others match.
     */
    @ExceptionHandler(Throwable.class)
    GraphQLError handleException(final Throwable e) {
        return new ThrowableGraphQLError(e);
    }
}
