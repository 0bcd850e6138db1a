/*
 * Extends an incoming model config by merging the fixed bootstrap config into it with the shared
 * ModelConfigExtender, passing the incoming config first.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BootstrapMmdConfigExtension implements MmdConfigExtension {

    private final MmdModelConfig bootstrapModelConfig;

    @Override
    public MmdModelConfig extendMmdConfig(MmdModelConfig modelConfig) {
        return ModelConfigExtender.INSTANCE.mergeMmdConfigs(modelConfig, bootstrapModelConfig);
    }
}
