/*
 * Declares a model config loader that also exposes the permissions config wrapper belonging to
 * that model.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.impl.security.PermissionsConfigWrapper;
import com.garnolor.one.metadata.mmd.impl.data.config.MmdModelConfigLoader;

public interface MmdModelConfigExtendedLoader extends MmdModelConfigLoader {
	PermissionsConfigWrapper getPermissionsConfigWrapper();
}
