/*
 * A ChangeCollector that also validates against a given ConstraintViolationStore.
 */
package com.garnolor.one.metadata.md.intfc.validations;

public interface ValidationSession extends ChangeCollector {
    void validate(ConstraintViolationStore store);
}
