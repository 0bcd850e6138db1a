/*
 * Supplies a configuration extension that loads a configuration through the injected loader and
 * merges it into the given model configuration, which stays the primary side.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.config.MmdModelConfigLoader;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LoaderMmdConfigExtension implements MmdConfigExtension {

    private final MmdModelConfigLoader mmdModelConfigLoader;

    @Override
    public MmdModelConfig extendMmdConfig(MmdModelConfig modelConfig) {
        MmdModelConfig userConfig = mmdModelConfigLoader.loadModelConfig();
        // The given configuration stays primary, so the loaded one can only add entries, and any
        // plugin or property key present in both makes the merge throw.
        return ModelConfigExtender.INSTANCE.mergeMmdConfigs(modelConfig, userConfig);
    }


}
