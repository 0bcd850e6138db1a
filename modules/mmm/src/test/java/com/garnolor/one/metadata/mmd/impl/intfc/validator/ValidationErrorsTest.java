/*
 * Tests ValidationErrors through MmdModelConfigValidator with two lambda validators. One reports
 * through nested descend scopes, the other through reportErrorIf and reportFail. Without a
 * collector, validateMMDModel throws InvalidMmdModelException holding every message, each prefixed
 * with the node path it was reported under. With a collector, each error goes to error(), and a
 * final finish() tells whether any error occurred. A third test gives MmdModelConfigTraitValidator
 * a trait name that is not a valid name.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigErrorMessage;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigPath;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Model validation collects every validator's errors, with where they were found, and reports them as
 * MmdModelConfigValidator reads them.
 */
class ValidationErrorsTest {

    /**
     * Neither validator reads the config, so the tests pass null as the model.
     */
    final List<IMddModelConfigValidator> validators = List.of(
            (config, errors) -> {
                // Messages reported in this scope get the prefix "[Node Table]"; descending again
                // adds "> Property name".
                ValidationErrors node = errors.descend("Node", "Table");
                node.reportError(new ModelConfigPath("Table"), "No properties defined");
                // The arguments fill the format like String.format, so "Type %s is restricted"
                // with "secret" gives "Type secret is restricted".
                node.descend("Property", "name").reportError(new ModelConfigPath("Table"), "Type %s is restricted", "secret");
            },
            (config, errors) -> {
                ModelConfigPath path = new ModelConfigPath("Column");
                // The condition is false, so nothing is reported.
                errors.reportErrorIf(path, () -> false, "never reported");
                errors.reportErrorIf(path, () -> true, "Referenced node '%s' is undefined.", "Schema");
                // The thrown exception's message becomes the error. A supplier that returns
                // normally, as in the next call, reports nothing.
                errors.reportFail(path, () -> {
                    throw new IllegalArgumentException("Unknown scalar type 'text'.");
                });
                errors.reportFail(path, () -> "fine");
            });

    @Test
    void errorsOfAllValidatorsAreThrownTogether() {
        // Messages keep the order of the validators and of the reports within each one; errors
        // reported at the top level have no prefix.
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
                // Records the node name of each error's path: "Table" for both errors of the first
                // validator and "Column" for both reported by the second.
                received.add(error.getPath().getNodeName());
            }

            @Override
            public void finish(boolean errorOccurred) {
                received.add("finish " + errorOccurred);
            }
        });
        // There are four errors, then a single finish(true).
        assertThat(received).containsExactly("Table", "Table", "Column", "Column", "finish true");

        List<Boolean> clean = new ArrayList<>();
        // This validator only descends and reports nothing, so the collector must get no error and
        // finish(false).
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
        // Only finish added a value, so error() was never called.
        assertThat(clean).containsExactly(false);
    }

    @Test
    void aTraitNameThatIsNoNameIsReportedAsAnUnknownTrait() {
        MmdTraitConfig trait = new MmdTraitConfig();
        // A trait name containing a space is expected to end up reported as an unknown trait under
        // its node and trait path.
        trait.setTraitName("core:not a name");
        MmdNodeConfig node = new MmdNodeConfig();
        node.setTraits(List.of(trait));
        MmdModelConfig model = new MmdModelConfig();
        model.setNodes(Map.of("catalog", node));
        assertThatThrownBy(() -> new MmdModelConfigValidator(List.of(new MmdModelConfigTraitValidator(mock(TraitDefinitionContainer.class))))
                .validateMMDModel(model, null))
                .isInstanceOfSatisfying(InvalidMmdModelException.class, e -> assertThat(e.getErrorMessages())
                        .containsExactly("[Node catalog > Trait core:not a name] Unknown trait."));
    }
}
