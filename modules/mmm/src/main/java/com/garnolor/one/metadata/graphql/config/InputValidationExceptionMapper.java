/*
 * Maps an input validation exception to an "Input Invalid" error. The error's message comes from
 * the exception, and its errors list holds each constraint violation's message.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;
import com.garnolor.one.graphql.exceptions.InputValidationException;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;

public class InputValidationExceptionMapper implements ExceptionMapper<InputValidationException> {

    public static final String INPUT_INVALID = "Input Invalid";
    public static final String ARGUMENT_VALIDATION_FAILED = "Input argument validation failed.";

    @Override
    public Error map(InputValidationException ex, MapperChain mapperChain) {
        return Error.builder()
                .code(INPUT_INVALID)
                .reason(ARGUMENT_VALIDATION_FAILED)
                .message(ex.getMessage())
                .additionalInfo("errors", mapValidationErrors(ex))
                .build();
    }

    private List<String> mapValidationErrors(InputValidationException ex) {
        // A null validation result is treated as an empty set, which gives an empty errors list;
        // the list order follows the set's iteration order.
        return Optional.ofNullable(ex.getValidationResult())
                .orElse(Set.of()).stream()
                .map(ConstraintViolation::getMessage)
                .collect(Collectors.toList());
    }

    public Class<InputValidationException> supportedClass() {
        return InputValidationException.class;
    }
}
