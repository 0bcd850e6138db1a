/*
 * Runs MmdModelConfigNodesValidator on four nodes that are linked only by extendsNode and checks
 * the messages collected in ValidationErrors.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.mockito.Mockito.mock;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigErrorMessage;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;

import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Extends chains that break off or run into a cycle are reported as errors.
 */
class MmdModelConfigNodesValidatorTest {

    @Test
    void anExtendsCycleAndAMissingSuperNodeAreReported() {
        MmdModelConfig model = new MmdModelConfig();
        // "item" leads into the cycle "b" -> "c" -> "b" without being part of it
        model.setNodes(Map.of("item", extending("b"), "b", extending("c"), "c", extending("b"), "column", extending("table")));
        ValidationErrors errors = new ValidationErrors();

        // The preemptive timeout fails the test instead of letting it hang if walking an extends
        // chain keeps going round the cycle.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new MmdModelConfigNodesValidator(mock(ScalarTypeContainer.class)).validate(model, errors));
        // The two cycle members must each have a message; contains does not rule out further
        // messages, for example one about item. The missing-super message is matched by its prefix
        // because more text follows it.
        assertThat(errors.getErrorMessages()).extracting(ModelConfigErrorMessage::getMessage)
                .contains("[Node b] Node b extends itself through a cycle.", "[Node c] Node c extends itself through a cycle.")
                .anyMatch(message -> message.startsWith("[Node column] Extended node named 'table' must be present in nodes section."));
    }

    /**
     * Builds a node whose only setting is the name of the node it extends.
     */
    private static MmdNodeConfig extending(String superNode) {
        MmdNodeConfig node = new MmdNodeConfig();
        node.setExtendsNode(superNode);
        return node;
    }
}
