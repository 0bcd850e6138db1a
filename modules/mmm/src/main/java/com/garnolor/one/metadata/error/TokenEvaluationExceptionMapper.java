/*
 * Maps a token evaluation exception to an error with a fixed code and reason, passing the
 * exception's message through unchanged.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;
import com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence.TokenEvaluationException;

public class TokenEvaluationExceptionMapper implements ExceptionMapper<TokenEvaluationException> {

    @Override
    public Error map(TokenEvaluationException exception, MapperChain mapperChain) {
        // No log detail is set here, unlike the data access mapper, so whatever the builder
        // defaults to applies.
        return Error.builder()
                .code("TOKEN_EVALUATION_ERROR")
                .reason("Error when parsing template of computed content.")
                .message(exception.getMessage())
                .build();
    }

    public Class<TokenEvaluationException> supportedClass() {
        return TokenEvaluationException.class;
    }
}
