package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.intfc.Id;

import lombok.Data;

/**
 * Lombok generates equals and hashCode over all seven fields, unlike the narrower key returned by
 * getKey.
 */
@Data
public final class ConstraintViolation {

    /*
     * Unique Constraint Violation is identified by providing the Id of the actual constraint violation, the constraint Id
     * and the validation code, entity name and property name of the constraint violation.
     */
    private final Id id;
    private final ConstraintViolationStore.ValidationGroup validationGroup;
    private final String constraintId;
    private final String constraintType;
    private final String validationCode;
    private final String entityName;
    private final String propertyName;

    /**
     * The key omits validationGroup and constraintType, so two violations differing only in those
     * fields share one key.
     */
    public ConstraintViolationUniqueKey getKey() {
        return new ConstraintViolationUniqueKey(id, constraintId, validationCode, entityName, propertyName);
    }

    /**
     * Value type whose Lombok equals and hashCode make it usable as a map or set key.
     */
    @Data
    public static final class ConstraintViolationUniqueKey {
        private final Id id;
        private final String constraintId;
        private final String validationCode;
        private final String entityName;
        private final String propertyName;
    }
}
