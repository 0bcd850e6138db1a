/*
 * Adapts a DbMmdModelConfigLoader to MmdModelConfigExtendedLoader: loadModelConfig delegates to
 * it, and the permissions wrapper is returned as given. Lombok makes both fields private final and
 * generates a constructor that takes them in declaration order.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.core.config.extension.MmdModelConfigExtendedLoader;
import com.garnolor.one.metadata.impl.security.PermissionsConfigWrapper;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class DbMmdModelConfigExtendedLoader implements MmdModelConfigExtendedLoader {

    /**
     * Declared first, so it is the first constructor parameter.
     */
    DbMmdModelConfigLoader dbMmdModelConfigLoader;
    PermissionsConfigWrapper permissionsConfig;

    @Override
    public PermissionsConfigWrapper getPermissionsConfigWrapper() {
        return permissionsConfig;
    }

    @Override
    public MmdModelConfig loadModelConfig() {
        return dbMmdModelConfigLoader.loadModelConfig();
    }
}
