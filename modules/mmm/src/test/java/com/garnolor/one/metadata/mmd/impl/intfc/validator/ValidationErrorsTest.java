package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigErrorMessage;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigPath;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Model validation collects every validator's errors, with where they were found, and reports them as
 * MmdModelConfigValidator reads them.
 */
class ValidationErrorsTest {

    final List<IMddModelConfigValidator> validators = List.of(
            (config, errors) -> {
                ValidationErrors node = errors.descend("Node", "Table");
                node.reportError(new ModelConfigPath("Table"), "No properties defined");
                node.descend("Property", "name").reportError(new ModelConfigPath("Table"), "Type %s is restricted", "secret");
            },
            (config, errors) -> {
                ModelConfigPath path = new ModelConfigPath("Column");
                errors.reportErrorIf(path, () -> false, "never reported");
                errors.reportErrorIf(path, () -> true, "Referenced node '%s' is undefined.", "Schema");
                errors.reportFail(path, () -> {
                    throw new IllegalArgumentException("Unknown scalar type 'text'.");
                });
                errors.reportFail(path, () -> "fine");
            });

    @Test
    void errorsOfAllValidatorsAreThrownTogether() {
        assertThatThrownBy(() -> new MmdModelConfigValidator(validators).validateMMDModel(null, null))
                .isInstanceOfSatisfying(InvalidMmdModelException.class, e -> assertThat(e.getErrorMessages()).containsExactly(
                        "[Node Table] No properties defined",
                        "[Node Table > Property name] Type secret is restricted",
                        "Referenced node 'Schema' is undefined.",
                        "Unknown scalar type 'text'."));
    }

    @Test
    void collectorGetsEachErrorWithItsNodeAndThenTheOutcome() {
        List<String> received = new ArrayList<>();
        new MmdModelConfigValidator(validators).validateMMDModel(null, new ValidationErrorsCollector() {
            @Override
            public void error(ModelConfigErrorMessage error) {
                received.add(error.getPath().getNodeName());
            }

            @Override
            public void finish(boolean errorOccurred) {
                received.add("finish " + errorOccurred);
            }
        });
        assertThat(received).containsExactly("Table", "Table", "Column", "Column", "finish true");

        List<Boolean> clean = new ArrayList<>();
        new MmdModelConfigValidator(List.of((config, errors) -> errors.descend("Node", "x"))).validateMMDModel(null, new ValidationErrorsCollector() {
            @Override
            public void error(ModelConfigErrorMessage error) {
                clean.add(null);
            }

            @Override
            public void finish(boolean errorOccurred) {
                clean.add(errorOccurred);
            }
        });
        assertThat(clean).containsExactly(false);
    }
}
