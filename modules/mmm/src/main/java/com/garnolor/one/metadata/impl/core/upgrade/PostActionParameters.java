/*
 * Bundles the metadata model and its DB structures provider as they are after the upgrade,
 * together with the original pair from before it, so UpgradePostAction.perform receives both
 * states in one immutable value.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Parameters passed to the {@link UpgradePostAction}
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"mmdModel", "dbStructureProvider",
    "originalMmdModel", "originalDbStructureProvider"})))
@Data
public final class PostActionParameters {

    private final IMmdModel mmdModel;
    private final MmdDbStructuresProvider dbStructureProvider;
    private final IMmdModel originalMmdModel;
    private final MmdDbStructuresProvider originalDbStructureProvider;

}
