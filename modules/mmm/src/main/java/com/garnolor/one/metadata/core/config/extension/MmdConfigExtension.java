package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import org.pf4j.ExtensionPoint;

public interface MmdConfigExtension extends ExtensionPoint {

    /**
     * Extends the supplied {@link MmdModelConfig}. Provided {@link MmdModelConfig} is not modified.
     * @param modelConfig provided model configuration
     * @return newly created and/or modified configuration
     */
    MmdModelConfig extendMmdConfig(MmdModelConfig modelConfig);

    /**
     * Defaults to the runtime class's toString, so each implementation gets a distinct name
     * without overriding.
     */
    default String getName() {
        return getClass().toString();
    }

    /**
     * Applies to every configuration unless an implementation overrides it.
     */
    default boolean isApplicableTo(MmdModelConfig modelConfig) {
        return true;
    }
}
