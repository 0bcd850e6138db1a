/*
 * An unchecked exception carrying the grouped validation violations. Its constructor is
 * package-private, so only this package creates it.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Getter;

@Getter
public class ValidationsResultException extends RuntimeException {
    private final Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> validationErrors;

    ValidationsResultException(Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> validationErrors) {
        super(formatMessage(validationErrors));
        this.validationErrors = validationErrors;
    }

    /**
     * Puts each entry's toString on its own tab-indented line. For example, two entries A and B
     * give "Validation failed. Details:\n\tA\n\tB".
     */
    private static String formatMessage(Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> validationErrors) {
        return String.format("Validation failed. Details:\n\t%s", validationErrors.entrySet().stream()
                .map(Objects::toString)
                .collect(Collectors.joining("\n\t"))
        );
    }
}
