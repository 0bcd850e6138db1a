/*
 * Maps a debug SQL persistence exception to an error with a fixed code and reason. The error also
 * carries the original SQL message when there is one, and the data access exception's message
 * under the "errors" key.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;
import com.garnolor.one.metadata.db.impl.DebugSqlPersistenceException;

import org.springframework.stereotype.Component;

@Component
public class DebugSqlPersistenceExceptionMapper implements ExceptionMapper<DebugSqlPersistenceException> {

    @Override
    public Error map(DebugSqlPersistenceException exception, MapperChain mapperChain) {
        Error.ErrorBuilder builder = Error.builder().code("DEBUGGING_OF_SQL_COMPUTED_CONTENT")
                .reason("Error occurred when running debug version of computed content sql query.");

        String originalSqlMessage = exception.getOriginalSqlMessage();
        // Without an original message, no message is set on the builder.
        if (originalSqlMessage != null) {
            builder.message(originalSqlMessage);
        }
        // Requires getDataAccessException() to be non-null, or this throws a NullPointerException.
        return builder.additionalInfo("errors", exception.getDataAccessException().getMessage()).build();
    }

    public Class<DebugSqlPersistenceException> supportedClass() {
        return DebugSqlPersistenceException.class;
    }
}
