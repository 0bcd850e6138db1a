/*
 * Declares a container that can also record alias-to-id pairs; merge copies every alias of another
 * container, resolved through that container, into this one.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;

public interface AliasHolder extends AliasContainer {
    Id newId(Id alias);

    Id pair(Id alias, Id id);

    default void merge(AliasContainer other) {
        for (final Id alias : other.getAliases()) {
            pair(alias, other.resolveAlias(alias));
        }
    }
}
