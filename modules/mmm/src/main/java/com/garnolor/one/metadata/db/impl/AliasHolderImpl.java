/*
 * Keeps an in-memory map from alias ids to real ids, filled either with freshly generated ids or
 * with supplied pairs.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AliasHolderImpl implements AliasHolder {
    private final Id.IdFactory idFactory;
    private final Map<Id, Id> aliases = new HashMap<>();

    @Override
    public Id newId(Id alias) {
        Id newNodeId = idFactory.newId();
        return pair(alias, newNodeId);
    }

    @Override
    public Id pair(Id alias, Id id) {
        // A null alias records nothing but the id is still returned, so newId(null) simply yields
        // a new id.
        if (alias != null) {
            aliases.put(alias, id);
        }
        return id;
    }

    @Override
    public Id resolveAliasOrNull(@Nonnull Id alias) {
        alias.checkAlias();
        return aliases.get(alias);
    }

    @Override
    public Id resolveId(@Nullable Id id) {
        // Null and non-alias ids pass through unchanged; only alias ids are looked up.
        if (id != null && id.isAlias()) {
            return resolveAlias(id);
        } else {
            return id;
        }
    }

    @Override
    public Collection<Id> getAliases() {
        // Returns the map's live key view, so pairs added later appear in it.
        return aliases.keySet();
    }
}
