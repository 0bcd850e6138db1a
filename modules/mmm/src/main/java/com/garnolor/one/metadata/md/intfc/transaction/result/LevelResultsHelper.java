/*
 * Turns a ParentLevelResult into the TraversedParentLevelResult that describes a parent level when
 * a query steps into one child property, another version or history. A parent result may carry a
 * jOOQ table description, an in-memory id collection, or both, and each side is carried over
 * separately, staying null when the parent lacks it. For reference properties the
 * reference-specific fields and a combined hcn expression are chosen; contained properties reuse
 * the parent's own hcn field. The id-aware overload first narrows the parent table to a single row
 * set and rebinds every field to that derived table. The trailing factories only pair a parent
 * result with a list or single result.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction.FromIdsTable;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction.HistoryIds;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction.IdNodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;

@UtilityClass
public class LevelResultsHelper {

    /**
     * The SQL side and the memory side are built independently, so a parent result with only an id
     * collection still yields a traversal with a null table part.
     */
    public static TraversedParentLevelResult forProperty(IMmdProperty mmdProperty, ParentLevelResult parentLevelResult) {
        IMmdNodeUsage type = mmdProperty.getType().asObject();
        TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelTable;
        {
            ParentLevelResult.ParentLevelTable pt = parentLevelResult.getTable();
            // Nested choice: no parent table gives null, a reference type gives the reference
            // projection, anything else the contained one.
            parentLevelTable = pt != null
                    ? type.isReference()
                    ? getParentLevelTableForReference(mmdProperty, parentLevelResult)
                    : getParentLevelTableForContained(mmdProperty, parentLevelResult)
                    : null;
        }
        ParentLevelResult.ParentLevelMemoryTable pmt = parentLevelResult.ids();
        // The property is passed to the memory table only for reference types; contained
        // properties pass null.
        var parentMemoryTable = pmt != null
                ? pmt.ids(type.isReference() ? mmdProperty : null)
                : null;
        // The stored interpretation is passed through unchanged from the parent.
        return new TraversedParentLevelResult(parentLevelTable, parentMemoryTable, mmdProperty, parentLevelResult.getStoredInterpretation());
    }

    /**
     * Same choice as the overload above, but limited to the parent row with this id and, for
     * versioned tables, this effectiveFrom.
     */
    public static TraversedParentLevelResult forProperty(IMmdProperty mmdProperty, Id id, Long effectiveFrom, ParentLevelResult parentLevelResult) {
        IMmdNodeUsage type = mmdProperty.getType().asObject();

        // parent table restricted to the rows of the given id (and version, when the table is versioned)
        var t = parentLevelResult.getTable() == null ? null : parentLevelResult.getTable().getTable();
        // The subquery is aliased with the base table's name. rt is null exactly when the parent
        // table is null, and then no rt-based helper is called.
        var rt = t == null ? null : DSL.select()
                .from(t)
                .where(parentLevelResult.getTable().getId().eq(id)
                        .and(parentLevelResult.getTable().getEffectiveFrom() == null ? DSL.noCondition() : parentLevelResult.getTable().getEffectiveFrom().eq(effectiveFrom))
                )
                .asTable(t.getName());

        TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelTable;
        {
            ParentLevelResult.ParentLevelTable pt = parentLevelResult.getTable();
            parentLevelTable = pt != null
                    ? type.isReference()
                    ? getParentLevelTableForReference(mmdProperty, parentLevelResult, rt)
                    : getParentLevelTableForContained(mmdProperty, parentLevelResult, rt)
                    : null;
        }
        ParentLevelResult.ParentLevelMemoryTable pmt = parentLevelResult.ids();
        var parentMemoryTable = pmt != null
                ? pmt.idForParentId(type.isReference() ? mmdProperty : null, id)
                : null;
        return new TraversedParentLevelResult(parentLevelTable, parentMemoryTable, mmdProperty, parentLevelResult.getStoredInterpretation());
    }

    /**
     * Uses the property's reference fields for the id and hcn columns, and a CASE expression that
     * falls back to the parent's child-level hcn.
     */
    private static TraversedParentLevelResult.ParentLevelForPropertyTable getParentLevelTableForReference(IMmdProperty mmdProperty, ParentLevelResult parentLevelResult) {
        var pt = parentLevelResult.getTable();
        var rf = pt.getReferenceFields().get(mmdProperty);
        return new TraversedParentLevelResult.ParentLevelForPropertyTable(
                pt.getLevelId(),
                pt.getId(),
                rf.getId(),
                rf.getHcn(),
                createReferenceHcnField(pt, rf.getHcn(), pt.getHcnForChildLevels()),
                pt.getNodePath(),
                pt.getEffectiveFrom(),
                pt.getEffectiveTo(),
                pt.getFrom(),
                pt.getTable()
        );
    }

    /**
     * Contained properties have no reference id or hcn, so those slots are null and the parent's
     * child-level hcn is passed as is.
     */
    private static TraversedParentLevelResult.ParentLevelForPropertyTable getParentLevelTableForContained(IMmdProperty mmdProperty, ParentLevelResult parentLevelResult) {
        var pt = parentLevelResult.getTable();

        return new TraversedParentLevelResult.ParentLevelForPropertyTable(
                pt.getLevelId(),
                pt.getId(),
                null,
                null,
                pt.getHcnForChildLevels(),
                pt.getNodePath(),
                pt.getEffectiveFrom(),
                pt.getEffectiveTo(),
                pt.getFrom(),
                pt.getTable()
        );
    }

    /**
     * Same shape as the base-table reference projection, but each column is looked up in rt with
     * Table.field, so the resulting expressions point at the filtered subquery rather than the
     * base table.
     */
    private static TraversedParentLevelResult.ParentLevelForPropertyTable getParentLevelTableForReference(IMmdProperty mmdProperty, ParentLevelResult parentLevelResult, Table<Record> rt) {
        var pt = parentLevelResult.getTable();
        var rf = pt.getReferenceFields().get(mmdProperty);

        var levelId = rt.field(pt.getLevelId());
        var hcnForChildLevel = rt.field(pt.getHcnForChildLevels());
        var effectiveFrom = rt.field(pt.getEffectiveFrom());
        var effectiveTo = rt.field(pt.getEffectiveTo());
        var from = rt.field(pt.getFrom());
        var path = rt.field(pt.getNodePath());
        var id = rt.field(pt.getId());
        // Reference columns must be resolved in rt too; otherwise the CASE below would mix
        // base-table and subquery columns.
        var refId = rt.field(rf.getId());
        var refHcn = rt.field(rf.getHcn());

        return new TraversedParentLevelResult.ParentLevelForPropertyTable(
                levelId,
                id,
                refId,
                refHcn,
                createReferenceHcnField(pt, refHcn, hcnForChildLevel),
                path,
                effectiveFrom,
                effectiveTo,
                from,
                rt
        );
    }

    /**
     * Contained variant over the filtered subquery; like the base-table version it leaves the
     * reference slots null.
     */
    private static TraversedParentLevelResult.ParentLevelForPropertyTable getParentLevelTableForContained(IMmdProperty mmdProperty, ParentLevelResult parentLevelResult, Table<Record> rt) {
        var pt = parentLevelResult.getTable();

        var levelId = rt.field(pt.getLevelId());
        var hcnForChildLevel = rt.field(pt.getHcnForChildLevels());
        var effectiveFrom = rt.field(pt.getEffectiveFrom());
        var effectiveTo = rt.field(pt.getEffectiveTo());
        var from = rt.field(pt.getFrom());
        var path = rt.field(pt.getNodePath());
        var id = rt.field(pt.getId());

        return new TraversedParentLevelResult.ParentLevelForPropertyTable(
                levelId,
                id,
                null,
                null,
                hcnForChildLevel,
                path,
                effectiveFrom,
                effectiveTo,
                from,
                rt
        );
    }

    // uses the reference's hcn when present, otherwise the parent's hcn for child levels
    private static Field<Long> createReferenceHcnField(ParentLevelResult.ParentLevelTable pt, Field<Long> refHcn, Field<Long> hcnForChildLevel) {
        // The result is aliased with the parent's hcn column name, so both branches expose the
        // same column name; for example a null reference hcn and a parent hcn of 7 give 7.
        return DSL.choose().when(refHcn.isNotNull(), refHcn).otherwise(hcnForChildLevel).as(pt.getHcnForChildLevels().getName());
    }

    /**
     * Keeps only level id, id, path, from and table; effective range and hcn are null, so no
     * version bounds are passed on. Memory ids are requested with a null property and no property
     * is recorded.
     */
    public static TraversedParentLevelResult forAnotherVersion(ParentLevelResult parentLevelResult) {
        TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelTable;
        {
            ParentLevelResult.ParentLevelTable pt = parentLevelResult.getTable();
            parentLevelTable = pt != null
                    ? new TraversedParentLevelResult.ParentLevelForPropertyTable(
                    pt.getLevelId(),
                    pt.getId(),
                    null,
                    null,
                    null,
                    pt.getNodePath(),
                    null,
                    null,
                    pt.getFrom(),
                    pt.getTable()
            )
                    : null;
        }
        ParentLevelResult.ParentLevelMemoryTable pmt = parentLevelResult.ids();
        var parentMemoryTable = pmt != null
                ? pmt.ids(null)
                : null;
        return new TraversedParentLevelResult(parentLevelTable, parentMemoryTable, null, parentLevelResult.getStoredInterpretation());
    }

    /**
     * Gives null when the parent has no table, even if it has memory ids; otherwise it pairs the
     * version-free traversal with the parent's id, level id and table.
     */
    public static ParentLevelResult.ParentLevelHistory forHistory(ParentLevelResult parentLevelResult) {
        ParentLevelResult.ParentLevelTable t = parentLevelResult.getTable();
        return t == null
                ? null
                : new ParentLevelResult.ParentLevelHistory(
                forAnotherVersion(parentLevelResult),
                new HistoryIds(t.getId(), t.getLevelId(), t.getTable())
        );
    }

    /**
     * The transaction builds a table from the given id/path entries, and its id, level id and path
     * fields are resolved against that table.
     */
    public static TraversedParentLevelResult fromIds(MdReadOnlyCoreTransaction transaction, Collection<IdNodePath> idsInfo) {
        FromIdsTable fromIdsTable = transaction.fromIds(idsInfo);
        Table<Record> table = fromIdsTable.getTable();
        TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelTable = new TraversedParentLevelResult.ParentLevelForPropertyTable(
                table.field(fromIdsTable.getLevelId()),
                table.field(fromIdsTable.getId()),
                null,
                null,
                null,
                table.field(fromIdsTable.getPathField()),
                null,
                null,
                null,
                table
        );
        // The memory side is the set of ids, so duplicate ids in idsInfo collapse to one.
        var parentMemoryTable = idsInfo.stream().map(IdNodePath::getId)
                .collect(Collectors.toSet());
        // No property and no stored interpretation are known for a traversal started from raw ids.
        return new TraversedParentLevelResult(
                parentLevelTable,
                parentMemoryTable,
                null,
                null
        );
    }

    /**
     * The following factories only wrap the parent level together with an existing result; no data
     * is copied or filtered here.
     */
    public static <I, T> LevelIdToListResult<I, T> createLevelListResult(ParentLevelResult p, IdToListResult<I, T> l) {
        return new LevelIdToListResultImpl<>(p, l);
    }

    public static <I, T> LevelIdToSingleResult<I, T> createLevelSingleResult(ParentLevelResult p, IdToSingleResult<I, T> r) {
        return new LevelIdToSingleResultImpl<>(p, r);
    }

    public static <T> LevelListResult<T> createLevelListResult(ParentLevelResult p, ListResult<T> l) {
        return new LevelListResultImpl<>(p, l);
    }

}
