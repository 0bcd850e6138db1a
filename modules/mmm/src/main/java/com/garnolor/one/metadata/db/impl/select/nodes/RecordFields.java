/*
 * Holds the jOOQ fields that a node select reads: id, parent id, path, type, change type,
 * draft-or-published flag, the from/created/to values, and one field per scalar or reference
 * property. Each of the two factories looks every field up in the given select. One takes a
 * structure and the other a node instance data table. deriveFromSelect rebinds the whole set to an
 * enclosing table-like, such as a subquery, so an outer query can address the same columns.
 * copyWithAddedProperties widens the scalar map, and systemProperty maps search system properties
 * onto the held fields.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.DataTableUtils;
import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.TableLike;
import org.jooq.impl.DSL;

/**
 * The generated constructor takes its arguments in the field order below. Every call passes eleven
 * arguments positionally, so reordering fields of the same type, such as from, created and to,
 * would silently swap their values.
 */
@AllArgsConstructor
@Value
public class RecordFields {
    Field<Id> id;
    Field<Id> parentId;
    Field<NodePath> nodePathField;
    Field<String> typeField;
    /**
     * The structure-based factory sets this to null, so anything read through it, including
     * systemProperty(DRAFT_TYPE), must allow null.
     */
    Field<ChangeType> changeTypeField;
    Field<Boolean> draftOrPublished;
    Field<Long> from;
    Field<Long> created;
    Field<Long> to;
    /**
     * Keys are the node's merged regular scalar properties and values are their fields as resolved
     * in the select; deriveFromSelect may drop entries.
     */
    Map<IMmdProperty, Field<?>> simplePropertiesFields;
    Map<IMmdProperty, ReferenceDbFields> referencePropertiesFields;

    /**
     * Every structure field must already be projected by select, because aliasField throws
     * IllegalStateException for any field it cannot find there. This factory has no change type
     * field and passes null for it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static RecordFields createRecordFields(
            MmdDbStructuresProvider.DbTableLikeStructure structure,
            Field<Boolean> draftOrPublished,
            IMmdNode node,
            SelectQuery<Record> select
    ) {
        Field<Id> id = aliasField(select, structure.getIdField());
        Field<Id> parentId = aliasField(select, structure.getParentIdField());
        Field<NodePath> nodePathField = aliasField(select, structure.getPathField());
        Field<String> typeField = aliasField(select, structure.getTypeField());
        Field<Long> fromField = aliasField(select, structure.getFrom());
        Field<Long> createdField = aliasField(select, structure.getCreated());
        Field<Long> toField = aliasField(select, structure.getTo());
        // Collectors.toMap throws IllegalStateException on a duplicate key, so each property may
        // appear only once in the stream.
        Map<IMmdProperty, Field<?>> simplePropertiesFields = node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.SCALAR.and(IMmdProperty.REGULAR))
                .collect(Collectors.toMap(Function.identity(), property -> aliasField(select, (Field) structure.getScalarPropertyField(property))));
        // translate resolves both the id field and the hcn field of each reference property
        // against the select.
        Map<IMmdProperty, ReferenceDbFields> referencePropertiesFields = node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.REFERENCE.and(IMmdProperty.REGULAR))
                .collect(Collectors.toMap(Function.identity(),
                        property -> structure.getReferenceField(property)
                                .translate(idField -> aliasField(select, idField), hcnField -> aliasField(select, hcnField))));
        return new RecordFields(id, parentId, nodePathField, typeField, null, draftOrPublished, fromField,  createdField, toField, simplePropertiesFields, referencePropertiesFields);
    }

    /**
     * The system columns are resolved leniently through DataTableUtils.fqn, but property data
     * fields go through aliasField and throw if the select lacks them.
     */
    public static RecordFields createRecordFields(
            NodeInstanceDataDbTable<?,?> table,
            Field<Boolean> draftOrPublished,
            SelectQuery<Record> select
    ) {
        Field<Id> id = DataTableUtils.fqn(select, table.getIdField());
        Field<Id> parentId = DataTableUtils.fqn(select, table.getParentIdField());
        Field<NodePath> nodePathField = DataTableUtils.fqn(select, table.getPathField());
        Field<String> typeField = DataTableUtils.fqn(select, table.getTypeField());
        Field<Long> fromField = DataTableUtils.fqn(select, table.getFromField());
        Field<Long> createdField = DataTableUtils.fqn(select, table.getCreatedField());
        Field<Long> toField = DataTableUtils.fqn(select, table.getToField());
        Map<IMmdProperty, Field<?>> simplePropertiesFields = table.getMmdNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.SCALAR.and(IMmdProperty.REGULAR))
                .collect(Collectors.toMap(Function.identity(), property -> aliasField(select, table.getDataField(property))));
        Map<IMmdProperty, ReferenceDbFields> referencePropertiesFields = table.getMmdNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.REFERENCE.and(IMmdProperty.REGULAR))
                .collect(Collectors.toMap(Function.identity(), property ->
                        table.getReferenceField(property)
                                .translate(idField -> aliasField(select, idField), hcnField -> aliasField(select, hcnField))));

        // Unlike the other fields, the change type field is the table's own field and is not
        // looked up in select.
        Field<ChangeType> changeTypeField = table.getChangeTypeField();
        return new RecordFields(id, parentId, nodePathField, typeField, changeTypeField, draftOrPublished, fromField, createdField, toField, simplePropertiesFields, referencePropertiesFields);
    }

    /**
     * Rebinds every field to s through DataTableUtils.fqn, so the result refers to s's columns
     * rather than the inner select's.
     */
    public RecordFields deriveFromSelect(final TableLike<Record> s) {
        Field<Id> id = DataTableUtils.fqn(s, getId());
        Field<Id> parentId = DataTableUtils.fqn(s, getParentId());
        Field<NodePath> nodePathField = DataTableUtils.fqn(s, getNodePathField());
        Field<String> typeField = DataTableUtils.fqn(s, getTypeField());
        Field<ChangeType> changeTypeField = DataTableUtils.fqn(s, getChangeTypeField());
        Field<Long> fromField = DataTableUtils.fqn(s, getFrom());
        Field<Long> createdField = DataTableUtils.fqn(s, getCreated());
        Field<Long> toField = DataTableUtils.fqn(s, getTo());
        // The null filter matters: Collectors.toMap throws NullPointerException on null values, so
        // properties that fqn cannot rebind are dropped instead.
        Map<IMmdProperty, Field<?>> simplePropertiesFields = getSimplePropertiesFields().entrySet().stream()
                .map(e -> new AbstractMap.SimpleEntry<IMmdProperty, Field<?>>(e.getKey(), DataTableUtils.fqn(s, e.getValue())))
                .filter(e -> e.getValue() != null)
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
        Map<IMmdProperty, ReferenceDbFields> referencePropertiesFields = getReferencePropertiesFields().entrySet().stream()
                .map(e -> new AbstractMap.SimpleEntry<IMmdProperty, ReferenceDbFields>(e.getKey(), e.getValue().deriveFromSelect(s)))
                .filter(e -> e.getValue() != null)
                .collect(Collectors.toMap(Map.Entry::getKey, AbstractMap.SimpleEntry::getValue));

        // The draft-or-published flag is not carried over; it becomes the constant true aliased
        // "dop".
        return new RecordFields(
                id, parentId, nodePathField, typeField, changeTypeField, DSL.value(true, Boolean.class).as("dop"), fromField, createdField, toField,
                simplePropertiesFields, referencePropertiesFields
        );
    }

    /**
     * Entries in additionalScalarProperties override existing ones for the same property. The
     * scalar map is copied, but the reference map is the same instance as this object's.
     */
    public RecordFields copyWithAddedProperties(Map<IMmdProperty, Field<?>> additionalScalarProperties) {
        HashMap<IMmdProperty, Field<?>> scalarProperties = new HashMap<>(simplePropertiesFields);
        scalarProperties.putAll(additionalScalarProperties);
        return new RecordFields(id, parentId, nodePathField, typeField, changeTypeField, draftOrPublished, from, created, to, scalarProperties, referencePropertiesFields);
    }

    /**
     * Returns null for a property with no scalar field, for example one that deriveFromSelect
     * dropped.
     */
    public Field<?> getSimpleField(IMmdProperty p) {
        return simplePropertiesFields.get(p);
    }

    public ReferenceDbFields getReferenceField(IMmdProperty p) {
        return referencePropertiesFields.get(p);
    }

    /**
     * select.field returns null when the select does not project tableField; that case is turned
     * into an exception here.
     */
    private static <T> Field<T> aliasField(SelectQuery<Record> select, Field<T> tableField) {
        Field<T> field = select.field(tableField);
        if (field == null) {
            throw new IllegalStateException(String.format("Internal error in aliasing field %s.", tableField));
        }
        return field;
    }

    /**
     * Only ID, PARENT_ID, DRAFT_TYPE, FROM_HCN and CREATED_HCN are mapped, and any other value
     * throws. DRAFT_TYPE can return null for instances built from a structure.
     */
    public Field<?> systemProperty(SystemProperty systemProperty) {
        switch (systemProperty) {
            case ID:
                return id;
            case PARENT_ID:
                return parentId;
            case DRAFT_TYPE:
                return changeTypeField;
            case FROM_HCN:
                return from;
            case CREATED_HCN:
                return created;
            default:
                throw new IllegalStateException(String.format("Not supported system property: '%s'.", systemProperty));
        }
    }
}
