/*
 * Checks that the model names a root node, that it is exactly "metadata", and that it appears in a
 * non-empty node section. Each failure reports one error and returns, so this check yields at most
 * one message.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Order(MmdModelConfigRootNodeValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
public class MmdModelConfigRootNodeValidator implements IMddModelConfigValidator {

    /**
     * The lowest order here, so this check runs first; later validators still run when it fails.
     */
    static final int ORDER = 1;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final String rootNodeName = modelConfig.getRoot();
        if (!StringUtils.hasText(rootNodeName)) {
            errors.reportError("Root node is undefined.");
            return;
        }
        // The comparison is case-sensitive: a root named "Metadata" fails here.
        if (!"metadata".equals(rootNodeName)) {
            errors.reportError("Root node must be named 'metadata'");
            return;
        }
        if (modelConfig.getNodes() == null || modelConfig.getNodes().isEmpty()) {
            errors.reportError("Node section must not be empty");
            return;
        }
        if (!modelConfig.getNodes().containsKey(rootNodeName)) {
            errors.reportError("Root node named %s must be present in nodes section. Only following nodes registered %s", rootNodeName, modelConfig.getNodes().keySet());
        }
    }

}
