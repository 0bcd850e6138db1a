/*
 * Builds matching lists of jOOQ columns and values for writing a draft node into a node data
 * table. Every helper appends to the caller's columns and values lists in lockstep, so the value
 * at each index belongs to the column at that index. The update helpers emit only the properties
 * found in their change map. The insert helpers walk every inherited regular property of the
 * draft's concrete type. For a property missing from the change map, they add the published
 * table's column in place of a bound value, so an unchanged value is taken from the published
 * node.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import lombok.experimental.UtilityClass;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;

@UtilityClass
public class DraftRepositoryUtils {

    /**
     * Appends id, path, concrete type name and parent id to both lists in the same order; DSL.val
     * with the target field binds each value using that column's data type.
     */
    static void dataHeader(@Nonnull IDraft draft, NodeDataDbTable<?, ?> dataTable, List<Field<?>> columns,
                           List<Field<?>> values) {
        columns.add(dataTable.getIdField());
        values.add(DSL.val(draft.getId(), dataTable.getIdField()));
        columns.add(dataTable.getPathField());
        values.add(DSL.val(draft.getNodePath(), dataTable.getPathField()));
        columns.add(dataTable.getTypeField());
        values.add(DSL.val(draft.getConcreteType().getName(), dataTable.getTypeField()));
        columns.add(dataTable.getParentIdField());
        values.add(DSL.val(draft.getParentId(), dataTable.getParentIdField()));
    }

    /**
     * Only changed scalars are written; both lists follow the map's iteration order because each
     * entry adds its column and value in the same lambda call.
     */
    static void scalarsForUpdate(Map<IMmdProperty, Object> scalars, NodeDataDbTable<?, ?> dataTable,
                                 List<Field<?>> columns, List<Field<?>> values) {
        scalars.forEach((property, value) -> {
            TableField<Record, ?> valueField = dataTable.getScalarField(property);
            columns.add(valueField);
            values.add(DSL.val(value, valueField));
        });
    }

    /**
     * Each reference uses two columns, id then hcn, and addReferenceField appends the two values
     * in that same order.
     */
    static void referencesForUpdate(Map<IMmdProperty, IdWithHcn> references, NodeDataDbTable<?, ?> dataTable,
                                    List<Field<?>> columns, List<Field<?>> values) {
        references.forEach((property, refId) -> {
            ReferenceDbFields refFields = dataTable.getReferenceField(property);
            columns.add(refFields.getIdField());
            columns.add(refFields.getHcnField());
            addReferenceField(refId, refFields, values);
        });
    }

    /**
     * Simply stored values are JSON and go into the column that getScalarField returns for the
     * property.
     */
    static void ssosForUpdate(Map<IMmdProperty, JsonType> ssos, NodeDataDbTable<?, ?> dataTable,
                              List<Field<?>> columns, List<Field<?>> values) {
        ssos.forEach((property, value) -> {
            TableField<Record, ?> valueField = dataTable.getScalarField(property);
            columns.add(valueField);
            values.add(DSL.val(value, valueField));
        });
    }

    /**
     * Covers every inherited regular scalar property, so the column list does not depend on which
     * values changed.
     */
    static void scalarsForInsert(@Nonnull IDraft draft, NodeDataDbTable<?, ?> dataTable, NodeDbPublishedTable publishedTable,
                                  List<Field<?>> columns, List<Field<?>> values, Map<IMmdProperty, Object> changedScalars) {
        draft.getConcreteType()
            .getProperties(IMmdNode.PropertySource.INHERITED,
                    IMmdProperty.SCALAR.and(IMmdProperty.REGULAR))
            .forEach(property -> {
                TableField<Record, ?> valueField = dataTable.getScalarField(property);
                columns.add(valueField);
                // containsKey rather than a null check, so a change that sets a property to null
                // stores null instead of falling back to the published value.
                if (changedScalars.containsKey(property)) {
                    values.add(DSL.val(changedScalars.get(property), valueField));
                } else {
                    // unchanged values are copied from the published node
                    values.add(publishedTable.getScalarField(property));
                }
            });
    }

    /**
     * Adds two columns per inherited regular reference property; the values are either bound
     * literals or the published id and hcn columns.
     */
    static void referencesForInsert(@Nonnull IDraft draft, NodeDataDbTable<?, ?> dataTable, NodeDbPublishedTable publishedTable,
                                     List<Field<?>> columns, List<Field<?>> values, Map<IMmdProperty, IdWithHcn> changedRefs) {
        draft.getConcreteType()
            .getProperties(IMmdNode.PropertySource.INHERITED,
                    IMmdProperty.REFERENCE.and(IMmdProperty.REGULAR))
            .forEach(property -> {
                ReferenceDbFields refFields = dataTable.getReferenceField(property);
                columns.add(refFields.getIdField());
                columns.add(refFields.getHcnField());
                if (changedRefs.containsKey(property)) {
                    addReferenceField(changedRefs.get(property), refFields, values);
                } else {
                    // unchanged values are copied from the published node
                    values.add(publishedTable.getReferenceField(property).getIdField());
                    // Published id and hcn columns go in the same order as the id and hcn columns
                    // added above.
                    values.add(publishedTable.getReferenceField(property).getHcnField());
                }
            });
    }

    /**
     * Filters on SIMPLY_STORED but reads both tables through getScalarField, as in ssosForUpdate.
     */
    static void ssosForInsert(@Nonnull IDraft draft, NodeDataDbTable<?, ?> dataTable, NodeDbPublishedTable publishedTable,
                               List<Field<?>> columns, List<Field<?>> values, Map<IMmdProperty, JsonType> changedSsos) {
        draft.getConcreteType()
            .getProperties(IMmdNode.PropertySource.INHERITED,
                    IMmdProperty.SIMPLY_STORED.and(IMmdProperty.REGULAR))
            .forEach(property -> {
                TableField<Record, ?> valueField = dataTable.getScalarField(property);
                columns.add(valueField);
                if (changedSsos.containsKey(property)) {
                    values.add(DSL.val(changedSsos.get(property), valueField));
                } else {
                    // unchanged values are copied from the published node
                    values.add(publishedTable.getScalarField(property));
                }
            });
    }

    /**
     * Always appends exactly two values. A null refId gives (null, null), a refId with no hcn
     * gives (id, null), and otherwise the hcn is stored as its long form.
     */
    private static void addReferenceField(IdWithHcn refId, ReferenceDbFields refFields, List<Field<?>> values) {
        values.add(DSL.val(refId == null ? null : refId.getId(), refFields.getIdField()));
        values.add(DSL.val(refId == null ? null :
                refId.getHcn() == null ? null : refId.getHcn().asLong(), refFields.getHcnField()));
    }

}
