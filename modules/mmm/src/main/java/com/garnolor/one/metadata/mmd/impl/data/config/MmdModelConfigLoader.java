/*
 * Common contract of the loaders that build an MmdModelConfig from a source.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

/**
 * Loads {@link MmdModelConfig}.
 */
public interface MmdModelConfigLoader {

    MmdModelConfig loadModelConfig();

}
