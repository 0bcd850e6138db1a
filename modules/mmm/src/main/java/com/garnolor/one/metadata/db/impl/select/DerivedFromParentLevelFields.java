/*
 * Holds the jOOQ fields for a node select derived from a parent level and can rebind them to a
 * subquery. deriveFromSelect looks up each non-null field in the given select, so the copy refers
 * to that select's columns. The fields are split into two groups: parentLevelId goes to the
 * parent-level group and the other four to the outer group. When a parent level id is present,
 * paging is partitioned by it.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.intfc.LevelId;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableLike;

@AllArgsConstructor
@Data
public final class DerivedFromParentLevelFields implements NodesSelectFields<DerivedFromParentLevelFields> {

    private final Field<LevelId> parentLevelId;
    private final Field<LevelId> levelId;
    private final Field<Long> parentLevelHcnForChildren;
    private final Field<Long> effectiveFrom;
    private final Field<Long> effectiveTo;

    public Collection<Field<?>> getOuterFields() {
        return Arrays.asList(levelId, parentLevelHcnForChildren, effectiveFrom, effectiveTo);
    }

    public Collection<Field<?>> getParentLevelFields() {
        return Collections.singletonList(parentLevelId);
    }

    @Override
    public DerivedFromParentLevelFields deriveFromSelect(TableLike<Record> select) {
        // The null checks keep absent fields absent in the derived copy instead of looking them up
        // in the select.
        return new DerivedFromParentLevelFields(
                parentLevelId == null ? null : select.field(parentLevelId),
                levelId == null ? null : select.field(levelId),
                parentLevelHcnForChildren == null ? null : select.field(parentLevelHcnForChildren),
                effectiveFrom == null ? null : select.field(effectiveFrom),
                effectiveTo == null ? null : select.field(effectiveTo));
    }

    @Override
    public Collection<Field<?>> getPagingPartitionFields() {
        // With a parent level id, each parent's children form their own paging partition.
        if (getParentLevelId() != null) {
            return Collections.singletonList(getParentLevelId());
        }
        // Returns null, not an empty list, when there is no parent level id, so callers must
        // handle null as no partitioning.
        return null;
    }
}
