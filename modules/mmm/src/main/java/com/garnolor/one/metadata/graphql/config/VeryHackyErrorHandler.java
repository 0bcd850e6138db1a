package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.graphql.exception.ExceptionUtils;

import graphql.ExceptionWhileDataFetching;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.AbsoluteGraphQLError;
import graphql.execution.ExecutionPath;
import graphql.kickstart.execution.error.GraphQLErrorHandler;
import graphql.kickstart.spring.error.GraphQLErrorHandlerFactory;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * Error handler that unwraps the exceptions of {@link AbsoluteGraphQLError}s before passing them to the default
 * handler, and rebuilds the errors from the original and the formatted ones.
 *
 * @see ExceptionUtils
 */
@Component
public class VeryHackyErrorHandler implements GraphQLErrorHandler, ApplicationListener<ContextRefreshedEvent> {

    /**
     * Set only when the application context is refreshed; until then every call fails in
     * checkState.
     */
    private GraphQLErrorHandler graphQLErrorHandler = null;

    @Override
    public boolean errorsPresent(List<GraphQLError> errors) {
        checkState();
        return graphQLErrorHandler.errorsPresent(errors);
    }

    @Override
    public List<GraphQLError> processErrors(List<GraphQLError> errors) {
        checkState();

        // to make inner exception accessible to GraphQL, we create our own wrapper that takes an exception as a ctor param
        List<GraphQLError> transformAbsoluteErrors = errors.stream()
                .map(e -> e instanceof AbsoluteGraphQLError
                        ? new VeryHackyExceptionUnwrappingError(
                                ExceptionUtils.getExceptionFromAbsoluteGraphQLError((AbsoluteGraphQLError) e))
                        : e)
                .collect(Collectors.toList());
        // The rebuild below pairs errors by index, so it relies on the delegate returning one
        // processed error per input, in the same order.
        List<GraphQLError> processedErrors = graphQLErrorHandler.processErrors(transformAbsoluteErrors);

        // build new GraphQLError out of parts of them
        return IntStream.range(0, transformAbsoluteErrors.size())
                .mapToObj(i -> {
                    // Take the original, not the wrapper: the wrapper carries the root path and no
                    // locations.
                    GraphQLError e = errors.get(i);
                    GraphQLError pe = processedErrors.get(i);

                    // Message and type prefer the formatted error and fall back to the original; a
                    // field null in both stays unset.
                    GraphqlErrorBuilder errorBuilder = GraphqlErrorBuilder.newError();
                    // add fields that are present in the formatted error, or the original error
                    if (pe.getErrorType() != null) {
                        errorBuilder.errorType(pe.getErrorType());
                    } else if (e.getErrorType() != null) {
                        errorBuilder.errorType(e.getErrorType());
                    }
                    if (pe.getMessage() != null) {
                        errorBuilder.message(pe.getMessage());
                    } else if (e.getMessage() != null) {
                        errorBuilder.message(e.getMessage());
                    }

                    // keep locations and path from the original error
                    if (e.getLocations() != null) {
                        errorBuilder.locations(e.getLocations());
                    }
                    if (e.getPath() != null) {
                        errorBuilder.path(e.getPath());
                    }

                    // extensions come from the formatted exception
                    if (pe.getExtensions() != null) {
                        errorBuilder.extensions(pe.getExtensions());
                    }

                    return errorBuilder.build();
                })
                .collect(Collectors.toList());
    }

    private void checkState() {
        if (graphQLErrorHandler == null) {
            throw new IllegalStateException("The application context hasn't been refreshed yet.");
        }
    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        graphQLErrorHandler = new GraphQLErrorHandlerFactory()
                .create((ConfigurableApplicationContext) event.getApplicationContext(), true);
    }

    /**
     * Allows constructing a {@link ExceptionWhileDataFetching} with a custom exception to include in the response.
     */
    private static class VeryHackyExceptionUnwrappingError extends ExceptionWhileDataFetching {
        public VeryHackyExceptionUnwrappingError(Throwable exception) {
            // The path is a placeholder; processErrors takes the real path and locations from the
            // original error.
            super(ExecutionPath.rootPath(), exception, null);
        }
    }
}
