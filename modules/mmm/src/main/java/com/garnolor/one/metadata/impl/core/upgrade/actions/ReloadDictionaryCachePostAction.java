/*
 * Stateless singleton post action that ignores upgrade events and, when performed, asks the common
 * field type provider of the parameters' structure provider to reload its dictionary cache.
 */
package com.garnolor.one.metadata.impl.core.upgrade.actions;

import com.garnolor.one.metadata.impl.core.upgrade.PostActionParameters;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradePostAction;

public enum ReloadDictionaryCachePostAction implements UpgradePostAction {

    INSTANCE;

    @Override
    public void handle(UpgradeEvent event) {
    }

    @Override
    public void perform(PostActionParameters createdMmdModel) {
        createdMmdModel.getDbStructureProvider().getCommonFieldTypeProvider().reloadDictionaryCache();
    }
}
