package com.garnolor.one.metadata.graphql.exception;

import graphql.ErrorClassification;
import graphql.ErrorType;
import graphql.GraphQLError;
import graphql.execution.AbsoluteGraphQLError;
import graphql.execution.DataFetcherResult;
import graphql.language.SourceLocation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * Helper methods for handling various exceptions.
 */
@UtilityClass
public final class ExceptionUtils {

    /**
     * Creates an error result to steer exception to error result.
     * The provided exception is passed to the client in the error extensions.
     *
     * @param exception Exception which was thrown.
     * @param localPath Path where the exception was thrown starting from location of the data fetcher which threw the exception.
     * @param <T>       Type of the result data.
     * @return Result from the data fetcher.
     * @see AbsoluteGraphQLError
     */
    public static <T> DataFetcherResult<T> errorResult(Exception exception, Object... localPath) {
        // mapRelativeErrors(true) makes the path below relative to this data fetcher's field, so
        // callers pass only the sub-path beneath it.
        return DataFetcherResult.<T>newResult()
                .error(new GraphQLError() {

                    @Override
                    public String getMessage() {
                        return exception.getMessage();
                    }

                    @Override
                    public List<SourceLocation> getLocations() {
                        return Collections.emptyList();
                    }

                    @Override
                    public ErrorClassification getErrorType() {
                        return ErrorType.DataFetchingException;
                    }

                    @Override
                    public List<Object> getPath() {
                        // The varargs array becomes an immutable list, so a null path element
                        // throws when the path is read.
                        return List.of(localPath);
                    }

                    @Override
                    public Map<String, Object> getExtensions() {
                        // The exception object itself is kept in the extensions so it can be
                        // recovered later from the mapped error. Map.of rejects null, so a null
                        // exception throws here.
                        return Map.of("exception", exception);
                    }
                })
                .mapRelativeErrors(true)
                .build();
    }

    public static <T> DataFetcherResult<T> okResult(T data) {
        return DataFetcherResult.<T>newResult().data(data).build();
    }

    /**
     * This works only on errors built by errorResult. Any other error yields null, or a
     * ClassCastException if it carries a non-exception value under that key.
     */
    public static Exception getExceptionFromAbsoluteGraphQLError(AbsoluteGraphQLError error) {
        return (Exception) error.getExtensions().get("exception");
    }
}
