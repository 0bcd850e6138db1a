/*
 * Describes the outcome of a parent-level lookup in one of two shapes: a database-side table given
 * as jOOQ fields plus the Table they address, or rows already fetched into memory that answer id
 * lookups. Both shapes are nullable, for instance when only a count was computed, while the stored
 * interpretation is always required. ParentLevelTable keeps the per-property reference columns in
 * ReferenceFields. ParentLevelMemoryTable works over ParentLevelMemoryRow entries.
 * ParentLevelHistory pairs a traversed result with history ids.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;

/**
 * Contains parent level results.
 */
public interface ParentLevelResult {

    /**
     * Message text for the case where the parent-level result is null because only a count was
     * computed.
     */
    String NULL_PARENT_LEVEL_RESULT = "Parent Level Result is null (only count was computed).";

    @Nullable
    ParentLevelTable getTable();

    @Nullable
    ParentLevelMemoryTable ids();

    @Nonnull
    StoredInterpretation getStoredInterpretation();

    @Value
    final class ParentLevelTable {

        Field<LevelId> levelId;
        Field<Id> id;
        /**
         * Reference id and hcn columns for each metadata property, reached through
         * ReferenceFields.get.
         */
        ReferenceFields referenceFields;
        Field<Long> hcnForChildLevels;
        Field<NodePath> nodePath;
        Field<Long> effectiveFrom;
        Field<Long> effectiveTo;
        Field<Long> from;
        Table<Record> table;

        @ConstructorProperties({
                "levelId", "id", "referenceFields", "hcnForChildLevels",
                "nodePath", "effectiveFrom", "effectiveTo", "from", "table"
        })
        public ParentLevelTable(
                Field<LevelId> levelId,
                Field<Id> id,
                ReferenceFields referenceFields,
                Field<Long> hcnForChildLevels,
                Field<NodePath> nodePath,
                Field<Long> effectiveFrom,
                Field<Long> effectiveTo,
                Field<Long> from,
                Table<Record> table
        ) {
            this.levelId = levelId;
            this.id = id;
            this.referenceFields = referenceFields;
            this.hcnForChildLevels = hcnForChildLevels;
            this.nodePath = nodePath;
            this.effectiveFrom = effectiveFrom;
            this.effectiveTo = effectiveTo;
            this.from = from;
            this.table = table;
        }
    }

    class ReferenceFields {

        /**
         * Stored as passed in, not copied, so later changes to the caller's map show through here.
         */
        private final Map<IMmdProperty, ReferenceField> referenceFields;

        @ConstructorProperties({"referenceFields"})
        public ReferenceFields(
                Map<IMmdProperty, ReferenceField> referenceFields
        ) {
            this.referenceFields = referenceFields;
        }

        /**
         * Returns null when the property has no reference columns in the map.
         */
        public ReferenceField get(IMmdProperty property) {
            return referenceFields.get(property);
        }
    }

    @Value
    final class ReferenceField {

        Field<Id> id;
        Field<Long> hcn;

        /**
         * Rebinds both columns to the matching fields of another table, such as a subquery built
         * from the original; jOOQ's Table.field returns null for a field the table lacks, so the
         * result can then hold nulls.
         */
        public ReferenceField deriveFrom(final Table<?> t) {
            return new ReferenceField(t.field(id), t.field(hcn));
        }

        @ConstructorProperties({"id", "hcn"})
        public ReferenceField(
                Field<Id> id,
                Field<Long> hcn
        ) {
            this.id = id;
            this.hcn = hcn;
        }
    }

    @Value
    final class ParentLevelMemoryTable {

        Collection<ParentLevelMemoryRow> rows;

        /**
         * With a property, takes each row's reference id for it; with null, takes the rows' own
         * ids. The set collapses duplicates, so rows with ids A, A, B give {A, B}. A row without
         * an entry for the property yields null from the map lookup.
         */
        public Collection<Id> ids(final IMmdProperty referenceId) {
            return rows
                    .stream()
                    .map(r -> referenceId != null
                            ? r.referenceIds.get(referenceId)
                            : r.id
                    )
                    .collect(Collectors.toSet());
        }

        public Collection<IdParentLevelId> idParentLevelIds() {
            return rows
                    .stream()
                    .map(r -> new IdParentLevelId(r.id, r.getParentLevelId()))
                    .collect(Collectors.toSet());
        }

        /**
         * Same mapping as ids, but only over rows whose own id equals parentId; each row's id must
         * be non-null or equals throws. Example: rows (P, ref X) and (Q, ref Y), parentId P and a
         * property give {X}.
         */
        public Collection<Id> idForParentId(final IMmdProperty referenceId, final Id parentId) {
            return rows
                    .stream()
                    .filter(r -> r.id.equals(parentId))
                    .map(r -> referenceId != null
                            ? r.referenceIds.get(referenceId)
                            : r.id
                    )
                    .collect(Collectors.toSet());
        }

        @ConstructorProperties({"rows"})
        public ParentLevelMemoryTable(
                Collection<ParentLevelMemoryRow> rows
        ) {
            this.rows = rows;
        }
    }

    @Value
    final class ParentLevelMemoryRow {

        Id id;
        LevelId parentLevelId;
        /**
         * Read directly by ParentLevelMemoryTable when a reference property is requested.
         */
        Map<IMmdProperty, Id> referenceIds;

        @ConstructorProperties({"id", "parentLevelId", "referenceIds"})
        public ParentLevelMemoryRow(
                Id id,
                LevelId parentLevelId,
                Map<IMmdProperty, Id> referenceIds
        ) {
            this.id = id;
            this.parentLevelId = parentLevelId;
            this.referenceIds = referenceIds;
        }
    }

    @Value
    final class IdParentLevelId {

        Id id;
        LevelId parentLevelId;

        @ConstructorProperties({"id", "parentLevelId"})
        public IdParentLevelId(Id id, LevelId parentLevelId) {
            this.id = id;
            this.parentLevelId = parentLevelId;
        }
    }

    /**
     * Bundles a traversed parent-level result with the history ids from the read-only transaction.
     */
    @Value
    final class ParentLevelHistory {

        TraversedParentLevelResult propertyResult;
        MdReadOnlyCoreTransaction.HistoryIds historyIds;

        @ConstructorProperties({"propertyResult", "historyIds"})
        public ParentLevelHistory(TraversedParentLevelResult propertyResult, MdReadOnlyCoreTransaction.HistoryIds historyIds) {
            this.propertyResult = propertyResult;
            this.historyIds = historyIds;
        }
    }
}
