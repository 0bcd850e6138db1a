/*
 * Returns a permissions wrapper and a model config fixed at construction, without loading
 * anything.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.impl.security.PermissionsConfigWrapper;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MmdModelConfigExtendedLoaderImpl implements MmdModelConfigExtendedLoader {
	private final PermissionsConfigWrapper permissionsConfig;
	private final MmdModelConfig modelConfig;

	@Override
	public PermissionsConfigWrapper getPermissionsConfigWrapper() {
		return permissionsConfig;
	}

	@Override
	public MmdModelConfig loadModelConfig() {
		return modelConfig;
	}
}
