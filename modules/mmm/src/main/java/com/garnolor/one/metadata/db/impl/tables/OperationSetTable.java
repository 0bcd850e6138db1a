/*
 * Defines the jOOQ table of operation sets. It has seven fixed columns (hidden, available, order,
 * id, name, display name, description) keyed by id. It adds one non-null boolean column per
 * non-implicit operation group. The group columns live in a map in the order of the given group
 * list, and PermissionsInitializer walks both the map's columns and its keys in that order to line
 * up inserted values with columns. Aliases and migration copies are new instances built from the
 * same node, groups and type provider, so each has its own field objects.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.impl.operationset.OperationGroup;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.Operation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.SQLDataType;

@SuppressWarnings("squid:S2160") // no need to override equals
public class OperationSetTable extends JooqTable<OperationSetTable> implements ForNodeTable, HasIdTable<String>, PermissionRelatedTable {

    public static final Operation ACCESS_ROW_OPERATION = new Operation(InternalOperations.ACCESS_ROW, null);

    /**
     * Type of every operation-group column; it is not nullable, so each inserted row must carry a
     * value for every group column.
     */
    private static final DataType<Boolean> PERMISSION_TYPE = SQLDataType.BOOLEAN.nullable(false);
    private static final String HIDDEN_FIELD_NAME = "hidden";
    private static final String AVAILABLE_FIELD_NAME = "available";

    @Getter
    private final IMmdNode mmdNode;

    @Getter
    private final List<OperationGroup> operationGroups;
    @Getter
    private final TableField<Record, Boolean> hiddenField;
    @Getter
    private final TableField<Record, Boolean> availableField;
    @Getter
    private final TableField<Record, Integer> orderField;
    @Getter
    private final TableField<Record, String> idField;
    @Getter
    private final TableField<Record, String> nameField;
    @Getter
    private final TableField<Record, String> displayNameField;
    @Getter
    private final TableField<Record, String> descriptionField;
    /**
     * Initialised at declaration, so it already exists when the constructor body fills it;
     * LinkedHashMap keeps insertion order, which is the order of the non-implicit groups in
     * operationGroups.
     */
    @Getter
    private final Map<OperationGroup, TableField<Record, Boolean>> operationGroupFields = new LinkedHashMap<>();

    public OperationSetTable(Name name, IMmdNode mmdNode, List<OperationGroup> operationGroups, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, mmdNode, null, operationGroups, commonFieldTypeProvider);
    }

    /**
     * Shared by the public constructor (aliased is null) and by as() (aliased is the source
     * table); both rebuild every field for the new name.
     */
    private OperationSetTable(Name name, IMmdNode mmdNode, OperationSetTable aliased, List<OperationGroup> operationGroups, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);

        this.mmdNode = mmdNode;
        this.operationGroups = operationGroups;

        hiddenField = createSpecialField(HIDDEN_FIELD_NAME, "i", SQLDataType.BOOLEAN.nullable(false));
        availableField = createSpecialField(AVAILABLE_FIELD_NAME, "i", SQLDataType.BOOLEAN.nullable(false));
        orderField = createSpecialField("order", "i", commonFieldTypeProvider.orderFieldType().nullable(false));
        idField = createSpecialField("id", "i", commonFieldTypeProvider.nameFieldType().nullable(false));
        nameField = createSpecialField("name", "i", commonFieldTypeProvider.nameFieldType().nullable(false));
        displayNameField = createSpecialField("display_name", "i", commonFieldTypeProvider.nameFieldType().nullable(false));
        descriptionField = createSpecialField("description", "i", commonFieldTypeProvider.descriptionFieldType().nullable(true));
        // Id is the only primary-key column, so operation-set ids must be unique within the table.
        createPrimaryKey(idField);

        for (OperationGroup operationGroup : operationGroups) {
            // Implicit groups get no column and no map entry: for groups with indexes 0, 1 and 2
            // where 1 is implicit, only og0 and og2 are created.
            if (operationGroup.isImplicit()) {
                continue;
            }
            TableField<Record, Boolean> operationGroupField = createField(getOperationGroupFieldName(operationGroup.getIndex()), PERMISSION_TYPE);
            operationGroupFields.put(operationGroup, operationGroupField);
        }
    }

    /**
     * Builds the column name from the group index with no padding, for example 12 gives og12.
     */
    public static String getOperationGroupFieldName(int index) {
        return String.format("og%d", index);
    }

    @Override
    public OperationSetTable as(Name as) {
        // Passes this table as the aliased argument and recreates every field, group columns
        // included, under the new name.
        return new OperationSetTable(as, mmdNode, this, operationGroups, commonFieldTypeProvider);
    }

    @Override
    public void accept(TypedDbTableVisitor visitor) {
        // Overload resolution picks the visitor's OperationSetTable method at compile time, since
        // this has the static type OperationSetTable.
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.OPERATION_SET;
    }

    @Override
    public OperationSetTable toMigrationTable() {
        // Uses the public constructor, so the migration table has no aliased source and takes its
        // name from getMigrationTableName.
        return new OperationSetTable(getMigrationTableName(), getMmdNode(), operationGroups, commonFieldTypeProvider);
    }
}
