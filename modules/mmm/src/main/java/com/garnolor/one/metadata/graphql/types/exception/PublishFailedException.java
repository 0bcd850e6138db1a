/*
 * Reports a failed publish either as validation errors or as missing permissions. Each factory
 * fills one source and passes an empty value for the other. Validation results become one
 * ConstraintViolationContainerDTO per grouping key under constraintViolations, next to the node
 * and property lists the base class adds.
 */
package com.garnolor.one.metadata.graphql.types.exception;

import com.garnolor.one.metadata.graphql.dto.ConstraintViolationContainerDTO;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Exception from publishing metadata changes
 */
public class PublishFailedException extends AbstractInternalOperationException {
    private static final String PUBLISH_FAILED_CODE = "PUBLISH_FAILED";
    private static final String VALIDATION_FAILED_REASON = "VALIDATION_FAILED";
    private static final String PERMISSIONS_MISSING_REASON = "PERMISSIONS_MISSING";

    private PublishFailedException(String reason, String message, Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> validationResult, NotAllowedCollector
            notAllowedCollector) {
        super(PUBLISH_FAILED_CODE, reason, message, notAllowedCollector);
        // Also a supplier, so the map is read only when it runs; it must not be null, because
        // entrySet() is called on it.
        additionalInfo("constraintViolations", () -> validationResultToDTOs(validationResult));
    }

    /**
     * One DTO per map key, in the map's own iteration order.
     */
    private static List<ConstraintViolationContainerDTO> validationResultToDTOs(Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> errors) {
        return errors.entrySet().stream()
                .map(entry -> violationDTO(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
    }

    private static ConstraintViolationContainerDTO violationDTO(ValidationsResult.ConstraintViolationGroupingKey violation, ValidationsResult.Ids ids) {
        // The count comes from getTotalCount(), not from the size of the id set, and the ids are
        // turned into strings and collected into a set.
        return new ConstraintViolationContainerDTO(ids.getTotalCount(), ids.getIds().stream().map(Id::asString).collect(Collectors.toSet()),
                violation.getConstraintId(), violation.getConstraintType(), violation.getCode(),
                violation.getEntityName(), violation.getPropertyName(), violation.getPropertyNames());
    }

    /**
     * Factory method for validation exception
     *
     * @param validationResult validation errors
     * @return new exception instance
     */
    public static PublishFailedException validationFailed(Map<ValidationsResult.ConstraintViolationGroupingKey, ValidationsResult.Ids> validationResult) {
        // A null collector makes the base class report empty node and property lists.
        return new PublishFailedException(
                VALIDATION_FAILED_REASON, "Publish resulted in validation errors", validationResult, null);
    }

    /**
     * Factory method for permission exception
     *
     * @param notAllowed collector of not allowed changes
     * @return new exception instance
     */
    public static PublishFailedException permissionsFailed(NotAllowedCollector notAllowed) {
        // An empty map makes constraintViolations an empty list.
        return new PublishFailedException(
                PERMISSIONS_MISSING_REASON, "Missing permissions", Collections.emptyMap(), notAllowed);
    }
}
