/*
 * Presents one jOOQ Record from a node select as a RawSelectDataAccessor, answering identity,
 * hierarchy, change-type, history and property-value questions for a single node row. Each value
 * is looked up in the record by column name and Java type rather than by Field identity, so the
 * select must have projected columns with exactly those names. The data table's kind picks which
 * columns make sense: effective from/to exist only for published instance tables, while author and
 * timestamp of the last change come from draft instance tables. History changes come from up to
 * three joined history-table copies whose columns carry the suffixes "_f", "_t" and "_c".
 * JSON-stored object properties are handed to StoredNodeDeserializer together with this accessor.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.DbChange;
import com.garnolor.one.metadata.db.impl.DbHistoryChange;
import com.garnolor.one.metadata.db.impl.select.DerivedFromParentLevelFields;
import com.garnolor.one.metadata.db.impl.select.DummyDeepPermissions;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.JsonType;

import java.time.OffsetDateTime;
import java.util.List;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableField;

@AllArgsConstructor
final class RawSelectDataAccessorImplementation implements RawSelectDataAccessor {
    private final StoredNodeDeserializer storedNodeDeserializer;
    private final HistoryChangeTable fromTable;
    private final HistoryChangeTable toTable;
    private final HistoryChangeTable createdTable;
    private final Record record;
    /**
     * Instance-data table the row was selected from; its published or draft kind drives
     * getEffectiveFrom, getEffectiveTo, getLastChange and canLoad.
     */
    private final NodeInstanceDataDbTable<?,?> dataTable;
    private final RecordFields recordFields;
    /**
     * Optional level and effective-range columns; when it supplies effective from/to fields, they
     * take precedence over the data table's own from/to columns.
     */
    private final DerivedFromParentLevelFields derivedFromParentLevelFields;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T dataValue(IMmdProperty property) {
        return (T) get(recordFields.getSimpleField(property));
    }

    @Override
    public IdWithHcn referenceValue(IMmdProperty property) {
        ReferenceDbFields referenceField = recordFields.getReferenceField(property);
        // The id and history change number come from two separate columns of the same row, paired
        // into one IdWithHcn.
        Id id = get(referenceField.getIdField());
        Long referenceHcn = get(referenceField.getHcnField());
        return IdWithHcn.of(id, LongHistoryChangeNumber.of(referenceHcn));
    }

    @Override
    public Long getEffectiveFrom() {
        if (dataTable instanceof NodeDbPublishedTable.NodeInstancePublishedDbTable) {
            if (derivedFromParentLevelFields != null) {
                Field<Long> effectiveFrom = derivedFromParentLevelFields.getEffectiveFrom();
                if (effectiveFrom != null) {
                    // The derived field is read through the Field itself rather than by name,
                    // unlike the get helper below.
                    return record.get(effectiveFrom);
                }
            }
            // With no derived override, the published table's own from column is used; draft
            // tables always yield null.
            return get(((NodeDbPublishedTable.NodeInstancePublishedDbTable) dataTable).getFromField());
        } else {
            return null;
        }
    }

    @Override
    public Id getId() {
        return get(recordFields.getId());
    }

    @Override
    public Id getParentId() {
        return get(recordFields.getParentId());
    }

    @Override
    public LevelId getParentLevelId() {
        // Returns null when no parent level column was selected, rather than letting get fail on a
        // missing field.
        if (derivedFromParentLevelFields.getParentLevelId() != null) {
            return get(derivedFromParentLevelFields.getParentLevelId());
        } else {
            return null;
        }
    }

    @Override
    public LevelId getLevelId() {
        return get(derivedFromParentLevelFields.getLevelId());
    }

    @Override
    public ChangeType getChangeType() {
        return get(recordFields.getChangeTypeField());
    }

    @Override
    public Change getLastChange() {
        // Draft rows record their own author and timestamp; published rows fall back to the
        // history change that made them effective, which may be null.
        if (dataTable instanceof NodeDbDraftTable.NodeInstanceDraftDbTable) {
            TableField<Record, String> authorField = ((NodeDbDraftTable.NodeInstanceDraftDbTable) dataTable).getAuthorField();
            TableField<Record, OffsetDateTime> tsField = ((NodeDbDraftTable.NodeInstanceDraftDbTable) dataTable).getTsField();
            return new DbChange(get(authorField), get(tsField));
        }
        return getFromHistory();
    }

    @Override
    public NodePath getNodePath() {
        return get(recordFields.getNodePathField());
    }

    @Override
    public String getType() {
        return get(recordFields.getTypeField());
    }

    @Override
    public HistoryChange getFromHistory() {
        if (fromTable != null) {
            // The from-history join projects its columns with the suffix "_f" to keep them apart
            // from the to and created joins.
            return loadHistory(fromTable, "_f");
        }
        return null;
    }

    @Override
    public Long getEffectiveTo() {
        if (dataTable instanceof NodeDbPublishedTable.NodeInstancePublishedDbTable) {
            if (derivedFromParentLevelFields != null) {
                Field<Long> effectiveTo = derivedFromParentLevelFields.getEffectiveTo();
                if (effectiveTo != null) {
                    return record.get(effectiveTo);
                }
            }
            // Same precedence as getEffectiveFrom: derived effective-to field first, then the
            // published table's to column.
            return get(((NodeDbPublishedTable.NodeInstancePublishedDbTable) dataTable).getToField());
        } else {
            return null;
        }
    }

    @Override
    public HistoryChange getToHistory() {
        if (toTable != null) {
            return loadHistory(toTable, "_t");
        }
        return null;
    }

    @Override
    public HistoryChange getCreatedHistory() {
        if (createdTable != null) {
            return loadHistory(createdTable, "_c");
        }
        return null;
    }

    /**
     * Builds a history change from suffixed columns, for example the table's id column name
     * followed by "_t" for the to-history join; a null id means the outer join found no row, so
     * null is returned instead of a change.
     */
    private DbHistoryChange loadHistory(@Nullable HistoryChangeTable hc, String suffix) {
        if (hc == null) {
            return null;
        }
        Long number = getSuffixed(hc.getIdField(), suffix);
        if (number == null) {
            return null;
        }
        return new DbHistoryChange(LongHistoryChangeNumber.of(number), getSuffixed(hc.getAuthorField(), suffix), getSuffixed(hc.getTsField(), suffix));
    }

    @Override
    public IMmdNode getMmdNode() {
        return dataTable.getMmdNode();
    }

    @Override
    public IMdNode objectAsSimpleValue(IMmdProperty property) {
        // Passing this accessor lets the deserializer read further values from the same row while
        // rebuilding the node.
        return storedNodeDeserializer.deserializeSingle(getSimpleObjectData(property), property, this);
    }

    @Override
    public List<IMdNode> arrayAsSimpleValue(IMmdProperty property) {
        return storedNodeDeserializer.deserializeArray(getSimpleObjectData(property), property, this);
    }

    private JsonType getSimpleObjectData(IMmdProperty property) {
        // The property's data column is read as JSON; both single and array forms share this path.
        return get((Field<JsonType>) dataTable.getDataField(property));
    }

    @Override
    public DeepPermissions deepPermissions(IMmdProperty property) {
        // TODO Fill in - with all format permissions?
        return new DummyDeepPermissions();
    }

    @Override
    public boolean canLoad() {
        // Loadable when the table kind (published/draft) matches whether the node is unchanged
        boolean loadsPublished = dataTable instanceof NodeDbPublishedTable.NodeInstancePublishedDbTable;
        boolean hasPublished = getChangeType() == ChangeType.UNCHANGED;
        // Examples: published table with UNCHANGED gives true; draft table with UNCHANGED gives
        // false, so the published row is used instead; draft table with any other change type
        // gives true; published table with a changed node gives false.
        return loadsPublished == hasPublished;
    }

    /**
     * Looks up the column by name and converts to the field's type, so a field of an aliased or
     * joined table still resolves; jOOQ throws IllegalArgumentException if the record has no such
     * column.
     */
    private <T> T get(Field<T> field) {
        return record.get(field.getName(), field.getType());
    }

    /**
     * Suffixed name lookup lets one HistoryChangeTable definition serve the from, to and created
     * joins within a single record.
     */
    private <T> T getSuffixed(TableField<Record, T> field, String suffix) {
        return record.get(field.getName() + suffix, field.getType());
    }

}
