/*
 * Holds the bootstrap model both as config and as built model, together with a function given at
 * construction. That function creates a database structures provider from operation-set permission
 * configs. createDbStructuresProvider only applies that function, so each call returns whatever it
 * produces for the given list.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.List;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class BootstrapModel {

    @Getter
    private final MmdModelConfig bootstrapModelConfig;

    @Getter
    private final IMmdModel bootstrapMmdModel;

    private final Function<List<PermissionsConfig.OperationSetConfig>, MmdDbStructuresProvider> structuresProviderFactory;

    public MmdDbStructuresProvider createDbStructuresProvider(List<PermissionsConfig.OperationSetConfig> operationSetConfigs) {
        return structuresProviderFactory.apply(operationSetConfigs);
    }
}
