/*
 * Resolves aliases against a local map first and falls back to the wrapped AliasContainer, so
 * pairs made here shadow the delegate's until clear() drops them. New ids come from the id factory
 * and are paired with their alias at once.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor
public class DelegatingAliasHolder implements AliasHolder {

    private final AliasContainer delegate;
    private final Id.IdFactory idFactory;
    private final Map<Id, Id> localAliases = new HashMap<>();

    @Override
    public Id newId(Id alias) {
        Id newNodeId = idFactory.newId();
        pair(alias, newNodeId);
        return newNodeId;
    }

    @Override
    public Id pair(Id alias, Id id) {
        // A null alias is not stored, but the id is still returned.
        if (alias != null) {
            localAliases.put(alias, id);
        }
        return id;
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        Id id = localAliases.get(alias);
        if (id != null) {
            return id;
        }
        return delegate.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        // The id is looked up as a local alias key: an alias paired here maps to its real id, and
        // anything else goes to the delegate.
        Id id2 = localAliases.get(id);
        if (id2 != null) {
            return id2;
        }
        return delegate.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        // This is the map's live key set, so later pairs and clear() show through it.
        return localAliases.keySet();
    }

    public void clear() {
        localAliases.clear();
    }
}
