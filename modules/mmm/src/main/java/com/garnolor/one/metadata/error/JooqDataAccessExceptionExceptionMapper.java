/*
 * Maps every jOOQ data access exception to the same generic database error and asks for full log
 * detail.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;

import org.jooq.exception.DataAccessException;

class JooqDataAccessExceptionExceptionMapper implements ExceptionMapper<DataAccessException> {

    @Override
    public Error map(DataAccessException exception, MapperChain mapperChain) {
        // Nothing from the exception or the chain is copied into the error, so every database
        // failure gets an identical error.
        return Error.builder()
                .code("DATA_ACCESS_EXCEPTION")
                .message("Error accessing database")
                .reason("Unknown error in database access")
                .logDetail(LogDetail.LOG_FULL)
                .build();
    }

    public Class<DataAccessException> supportedClass() {
        return DataAccessException.class;
    }

}
