/*
 * Ids are collected until maxIdsCount would be exceeded, and then the set switches for good to
 * all. A switched set is read as null ids and as no SQL filter.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * This class is used to represent Id set with a possibility
 * to define the set as "all".
 */
@RequiredArgsConstructor
public class Ids {

    private final int maxIdsCount;

    @Getter
    private boolean all = false;

    private Set<Id> ids = new HashSet<>();

    public Ids(Collection<Id> ids, int maxIdsCount) {
        this(maxIdsCount);
        add(ids);
    }

    public Ids add(Collection<Id> idsToAdd) {
        // Null input or an overflow switches to all. For example, with max 3 and 2 ids held,
        // adding 2 more gives 4 > 3, so all becomes true. Sizes are summed before duplicates are
        // removed.
        if (all || idsToAdd == null || idsToAdd.size() + ids.size() > maxIdsCount) {
            all = true;
        } else {
            ids.addAll(idsToAdd);
        }
        return this;
    }

    public Collection<Id> getIds() {
        // Null means every id, so callers must check isAll or handle null.
        return all ? null : ids;
    }

    public Ids merge(Ids ids) {
        if (ids.all) {
            all = true;
        } else {
            // Merging another set's ids goes through add, so the same size limit applies.
            add(ids.ids);
        }
        return this;
    }

    public Condition createIdsCondition(Field<Id> idField) {
        // In the all state, noCondition leaves the query unfiltered.
        return all ? DSL.noCondition() : idField.in(ids);
    }

}
