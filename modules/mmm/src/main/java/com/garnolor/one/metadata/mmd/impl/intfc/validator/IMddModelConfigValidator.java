/*
 * Contract for a check that records problems in a model config into the given error collector.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

public interface IMddModelConfigValidator {
    void validate(MmdModelConfig modelConfig, ValidationErrors errors);
}
