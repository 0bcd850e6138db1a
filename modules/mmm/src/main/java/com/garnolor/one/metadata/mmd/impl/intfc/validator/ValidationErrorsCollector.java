package com.garnolor.one.metadata.mmd.impl.intfc.validator;

/**
 * Receives the errors of an MMD model validation one by one, then the end of the validation.
 */
public interface ValidationErrorsCollector {

    /**
     * Each error arrives with its node path, which may be null, and its context-prefixed message.
     */
    void error(ValidationErrors.ModelConfigErrorMessage error);

    /**
     * @param errorOccurred whether any error was reported
     */
    void finish(boolean errorOccurred);
}
