/*
 * Keeps the alias-to-id pairing for one import. Each data node that has no alias gets a fresh one
 * from the id factory. Stored nodes found during matching are paired with their data aliases, and
 * aliases resolve back to ids through a DelegatingAliasHolder that wraps the transaction's alias
 * container.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.db.impl.draft.DelegatingAliasHolder;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;

public class NaiveImportAliases {
    private final Id.IdFactory idFactory;
    private final DelegatingAliasHolder aliasContainer;

    public NaiveImportAliases(final Id.IdFactory idFactory, final AliasContainer aliasContainer) {
        this.idFactory = idFactory;
        this.aliasContainer = new DelegatingAliasHolder(aliasContainer, idFactory);
    }

    void setUpAliases(final ImportMdRootDbTableNode dataNode) {
        dataNode.forEachData(d -> {
            if (d.getAlias() == null) {
                d.setAlias(idFactory.newAlias());
            }
        });
    }

    void registerAlias(final ImportMdDataNode dataNode, final IMdNode mdNode) {
        // A node without an alias is simply not paired; after setUpAliases every node has an
        // alias.
        if (dataNode.getAlias() == null) {
            return;
        }

        aliasContainer.pair(dataNode.getAlias(), mdNode.getId());
    }

    Id resolveId(final Id idOrAlias) {
        return aliasContainer.resolveId(idOrAlias);
    }

    void clear() {
        aliasContainer.clear();
    }

    void merge(final AliasContainer other) {
        aliasContainer.merge(other);
    }
}
