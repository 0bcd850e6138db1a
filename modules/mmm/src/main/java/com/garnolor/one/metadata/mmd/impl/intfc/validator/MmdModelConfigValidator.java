/*
 * Runs every registered model-config validator against one shared ValidationErrors, then forwards
 * each collected message to a collector and signals completion. Spring injects the validator list
 * sorted by @Order, so the root check comes first, yet a failing validator does not stop later
 * ones.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * This class is responsible for validation of MmdModelConfig. It collects all
 * available validators and calls them to validate the model.
 */
@Component("MmdModelConfigValidator")
@RequiredArgsConstructor
public class MmdModelConfigValidator {

    private final List<IMddModelConfigValidator> validators;

    public void validateMMDModel(MmdModelConfig modelConfig, ValidationErrorsCollector errorsProvider) {
        // Without a caller-supplied collector, messages are gathered and finish throws
        // InvalidMmdModelException when any exist.
        var validationErrorsCollector = Objects.requireNonNullElseGet(errorsProvider,
                () -> new ValidationErrorsCollector() {
                    final Collection<String> errors = new ArrayList<>();

                    @Override
                    public void error(ValidationErrors.ModelConfigErrorMessage error) {
                        errors.add(error.getMessage());
                    }

                    @Override
                    public void finish(boolean errorOccurred) {
                        if (!errors.isEmpty()) {
                            throw new InvalidMmdModelException(errors, modelConfig);
                        }
                    }
                }
        );
        var errors = new ValidationErrors();
        validators.forEach(v -> v.validate(modelConfig, errors));
        errors.getErrorMessages().forEach(validationErrorsCollector::error);
        // finish is called whether or not errors were found, with the flag telling which.
        validationErrorsCollector.finish(!errors.getErrorMessages().isEmpty());
    }
}
