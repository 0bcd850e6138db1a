/*
 * Turns any Throwable raised while serving GraphQL into a GraphQLError. Exceptions that already
 * are GraphQLError pass through untouched; all others go through a new MapperChain to get an
 * Error. An MD5 hash of the stack trace is computed, used in logging according to the Error's log
 * detail, and written into the response extensions with code, reason, time and the non-null
 * additional info. Because the same hash appears in the log line and in the response, a
 * client-reported error can be matched to its server log entry.
 */
package com.garnolor.one.metadata.graphql.exceptionhandling;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;

import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;

@Slf4j
@RequiredArgsConstructor
public class GraphQLExceptionHandler {

    @NonNull
    private final ObjectProvider<ExceptionMapper<? extends Throwable>> mapperObjectProvider;

    @ExceptionHandler(Throwable.class)
    public GraphQLError throwableHandler(Throwable ex) {

        if (ex instanceof GraphQLError) {
            // Already a graphql error -> just return it and do not transform or change it.
            // This preserves special handling for specific errors which may be defined in the schema and for which
            // graphql provides special fields (therefore they cannot use additional info)
            return (GraphQLError)ex;
        }
        // Same mapping path as GraphQLErrorMapperRegistry: a new chain per exception, built from
        // the provider.
        Error error = new MapperChain(mapperObjectProvider).map(ex);

        // Hex MD5 of the full stack trace text, so identical traces give identical hashes, while a
        // different message or call path gives a different one.
        String hash = hash(ex);

        logError(ex, error, hash);

        // Falls back to the exception's simple class name, e.g. "IllegalStateException", when the
        // mapped Error carries no message.
        String message = error.getMessage() != null ?
                error.getMessage() :
                ex.getClass().getSimpleName();

        return createGraphQLError(message, error, hash);
    }

    private String hash(Throwable e) {
        return DigestUtils.md5DigestAsHex(ExceptionUtils.getStackTrace(e).getBytes());
    }

    private void logError(Throwable ex, Error error, String hash) {
        // NO_LOG writes nothing, LOG_HEADER logs the hash and description only, and LOG_FULL also
        // passes the exception, which SLF4J prints with its stack trace because it is a trailing
        // argument with no placeholder.
        switch (error.getLogDetail()) {
            case NO_LOG:
                break;
            case LOG_HEADER:
                log.error("Exception occurred, exception hash = {}. {}\n", hash, toDescription(error));
                break;
            case LOG_FULL:
                log.error("Exception occurred, exception hash = {}. {}\n", hash, toDescription(error), ex);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + error.getLogDetail());
        }
    }

    private String toDescription(Error error) {
        // Renders additional info with LimitedPrinter; when nothing is printed it returns "", so
        // the description ends right after the message.
        String additionalData = LimitedPrinter.printLimited(" Additional data:", error.getAdditionalInfo());
        return String.format("Code: %s, Reason: %s, Message: %s%s",
                error.getCode(), error.getReason(), error.getMessage(), additionalData);
    }

    private GraphQLError createGraphQLError(String message, Error error, String hash) {

        GraphqlErrorBuilder builder = GraphqlErrorBuilder.newError();
        Map<String, Object> extensions = createErrorExtension(error, hash);
        builder.extensions(extensions);

        if (message != null) {
            builder.message(message);
        }

        return builder.build();
    }

    private Map<String, Object> createErrorExtension(Error error, String hash) {
        HashMap<String, Object> extensions = new HashMap<>();

        // The fixed keys go in first, so an additional info entry with the same key, e.g. "code",
        // replaces the value put here.
        extensions.put("code", error.getCode());
        extensions.put("reason", error.getReason());
        extensions.put("hash", hash);
        // Time of building the response, not of the exception.
        extensions.put("time", Instant.now());

        // Null values are dropped before collecting because Collectors.toMap throws a
        // NullPointerException on a null value.
        extensions.putAll(error.getAdditionalInfo().entrySet().stream()
                .filter(entry -> entry.getValue() != null)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));

        return extensions;
    }
}
