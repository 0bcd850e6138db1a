/*
 * Defines the jOOQ table "_Capability_OperationSet", which links a capability id to an
 * operation-set name at a node path. A unique key covers all three columns. A private constructor
 * builds the base table, aliases and the migration copy. getValidators checks that each row's path
 * is a known path name and that its capability id exists in the _Capability table.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.InSelectValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.Collection;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;

@Getter(AccessLevel.PUBLIC)
public class CapabilityOperationSetTable extends JooqTable<CapabilityOperationSetTable> implements MigratableTable, PermissionRelatedTable, ValidatedTable {

    private static final String TABLE_NAME = "_Capability_OperationSet";
    private static final Name QUOTED_TABLE_NAME = DSL.name(TABLE_NAME);
    private static final String CAPABILITY_ID_FIELD_NAME = "capability";
    private static final String OPERATION_SET_ID_FIELD_NAME = "operation_set";

    /**
     * Set in a field initializer, which runs after the super constructor and before the
     * constructor body. It uses the same VARCHAR(511) type as the capability id so values match
     * when compared.
     */
    private final TableField<Record, String> capabilityIdField = createField(CAPABILITY_ID_FIELD_NAME, CapabilityTable.CAPABILITY_ID_FIELD_TYPE.nullable(false));
    private final TableField<Record, String> operationSetIdField;
    private final TableField<Record, NodePath> pathField;

    public CapabilityOperationSetTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(QUOTED_TABLE_NAME, null, commonFieldTypeProvider);
    }

    /**
     * aliased is null for the base table and the migration copy. Only as() passes the table being
     * aliased.
     */
    private CapabilityOperationSetTable(Name name, CapabilityOperationSetTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        operationSetIdField = createField(OPERATION_SET_ID_FIELD_NAME, commonFieldTypeProvider.nameFieldType().nullable(false));
        pathField = createField("path", commonFieldTypeProvider.pathFieldType().nullable(false));

        // A capability may link to many operation sets and paths, but each (capability, operation
        // set, path) triple may appear only once.
        createUniqueKey(capabilityIdField, operationSetIdField, pathField);
    }

    @Override
    public CapabilityOperationSetTable as(Name as) {
        // Keeps this table as the alias source and uses the same field types under the new name.
        return new CapabilityOperationSetTable(as, this, commonFieldTypeProvider);
    }

    @Override
    public CapabilityOperationSetTable toMigrationTable() {
        // The migration copy uses the migration table name and no alias source.
        return new CapabilityOperationSetTable(getMigrationTableName(), null, commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // Joins all three columns with a delimiter, the same columns as the unique key, to form
        // one key string for each row the validators report.
        Field<String> recordKey = DatabaseValidator.concatWithDelimiter(capabilityIdField, operationSetIdField, pathField);
        // A new CapabilityTable is built on every call to supply the subselect of valid capability
        // ids.
        CapabilityTable capabilityTable = new CapabilityTable(commonFieldTypeProvider);

        SystemValidator.SystemValidatorTags tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofType(SystemValidatorTag.Type.SYSTEM),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.PERMISSIONS)
        );

        // The first validator requires the path to be among the known path names. The second
        // requires the capability id to appear in the select of _Capability ids.
        return List.of(
                new InDictionaryValidator<>(
                        tags,
                        this,
                        recordKey,
                        pathField,
                        MmdDictionaryCache.PATH,
                        ValidationContext::getAllPathNames
                ),
                new InSelectValidator(
                        tags,
                        this,
                        recordKey,
                        capabilityIdField,
                        DSL.select(capabilityTable.getIdField()).from(capabilityTable)
                )
        );
    }
}
