/*
 * Outcome of a validation: one shared success instance with no code, or a new instance carrying a
 * failure code.
 */
package com.garnolor.one.metadata.md.intfc.validations;

public class ValidationResult {

    private static final ValidationResult SUCCESS = new ValidationResult(null);
    private final String code;

    private ValidationResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ValidationResult success() {
        return SUCCESS;
    }

    public static ValidationResult fail(String code) {
        return new ValidationResult(code);
    }

    /**
     * Compares identity with the shared instance, so fail(null) still counts as failed.
     */
    public boolean failed() {
        return this != SUCCESS;
    }

    public boolean succeded() {
        return this == SUCCESS;
    }
}
