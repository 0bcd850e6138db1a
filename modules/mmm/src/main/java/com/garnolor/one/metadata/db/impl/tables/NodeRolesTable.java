/*
 * Defines a per-node roles table. It has an id primary key plus one non-null integer-array column
 * for each operation group that is not all false, named by OperationSetTable's scheme from the
 * group index. The group-to-column map keeps insertion order, so the columns follow the order of
 * the groups list. getValidators returns one validator, tagged for the cache and permissions
 * subsystems, that runs RecordForEachNodeValidator keyed on id.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.impl.operationset.OperationGroup;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.support.validations.RecordForEachNodeValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.SQLDataType;

@Getter
public class NodeRolesTable extends JooqTable<NodeRolesTable>
        implements HasIdTable<Id>, ForNodeTable, PermissionRelatedTable, ValidatedTable {

    /**
     * Every role column is a non-null Integer[], which is why NodeDbTables builds this table only
     * on layers that support integer arrays.
     */
    private static final DataType<Integer[]> ROLES_TYPE = SQLDataType.INTEGER.getArrayDataType().nullable(false);

    private final IMmdNode mmdNode;
    private final List<OperationGroup> operationGroups;
    private final TableField<Record, Id> idField;

    /**
     * A LinkedHashMap keeps the groups in list order. Lookups depend on OperationGroup equality.
     */
    private final Map<OperationGroup, TableField<Record, Integer[]>> operationGroupFields = new LinkedHashMap<>();

    public NodeRolesTable(
            Name name,
            IMmdNode mmdNode,
            List<OperationGroup> operationGroups,
            CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        this(name, null, mmdNode, operationGroups, commonFieldTypeProvider);
    }

    private NodeRolesTable(
            Name name,
            NodeRolesTable aliased,
            IMmdNode mmdNode,
            List<OperationGroup> operationGroups,
            CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        super(name, aliased, commonFieldTypeProvider);
        this.mmdNode = mmdNode;
        this.operationGroups = operationGroups;
        // The id type comes straight from the provider; this id becomes the sole primary key
        // below.
        this.idField = createField("id", commonFieldTypeProvider.getIdFieldType());

        for (OperationGroup operationGroup : operationGroups) {
            // Groups that are all false get no column and no map entry.
            if (operationGroup.isAllFalse()) {
                continue;
            }
            TableField<Record, Integer[]> operationGroupField =
                    createField(OperationSetTable.getOperationGroupFieldName(operationGroup.getIndex()), ROLES_TYPE);
            operationGroupFields.put(operationGroup, operationGroupField);
        }
        createPrimaryKey(this.getIdField());
    }

    public TableField<Record, Integer[]> getOperationGroupField(OperationGroup operationGroup) {
        // Returns null for a group that was skipped as all false or that was not in the list.
        return operationGroupFields.get(operationGroup);
    }

    @Override
    public void accept(ForNodeTable.TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.ROLES;
    }

    @Override
    public NodeRolesTable as(Name as) {
        // The alias is rebuilt from the same groups list, so it gets the same columns under the
        // new name.
        return new NodeRolesTable(
                as,
                this,
                mmdNode,
                operationGroups,
                this.commonFieldTypeProvider
        );
    }

    @Override
    public Table<?> toMigrationTable() {
        // The migration copy is a fresh, non-aliased table under the migration name, with the same
        // node, groups and type provider.
        return new NodeRolesTable(getMigrationTableName(), getMmdNode(), operationGroups, this.commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // These tags file the check under this node, the node type, and both the cache and
        // permissions subsystems.
        SystemValidator.SystemValidatorTags tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofNode(this.mmdNode),
                SystemValidatorTag.ofType(SystemValidatorTag.Type.NODE),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.CACHE),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.PERMISSIONS)
        );
        return List.of(
                new RecordForEachNodeValidator(
                        tags,
                        this,
                        this.idField
                )
        );
    }
}
