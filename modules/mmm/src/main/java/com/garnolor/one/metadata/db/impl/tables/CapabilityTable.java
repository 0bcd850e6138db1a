/*
 * Defines the jOOQ table "_Capability": one row per capability, keyed by a string id, with node,
 * path, name, display name, availability and an optional description. The id is the primary key
 * and (path, name) is unique. createId builds the id from a name and a path. A private constructor
 * builds the base table, aliases and the migration copy. getValidators checks that the node and
 * the path are known dictionary values and that the path is compatible with the node.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.impl.dictionary.SubDictionaryValidator;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.Collection;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

@Getter(AccessLevel.PUBLIC)
public class CapabilityTable extends JooqTable<CapabilityTable> implements HasIdTable<String>, MigratableTable, PermissionRelatedTable, ValidatedTable {

    public static final String TABLE_NAME_STR = "_Capability";
    private static final Name TABLE_NAME = DSL.name(TABLE_NAME_STR);
    private static final String AVAILABLE_FIELD_NAME = "available";

    /**
     * Protected so that CapabilityOperationSetTable in the same package can declare its capability
     * column with the identical VARCHAR(511) type.
     */
    protected static final DataType<String> CAPABILITY_ID_FIELD_TYPE = SQLDataType.VARCHAR.length(511);

    private final TableField<Record, String> nodeField;
    private final TableField<Record, NodePath> pathField;
    private final TableField<Record, String> idField;
    private final TableField<Record, Boolean> availableField;
    private final TableField<Record, String> nameField;
    private final TableField<Record, String> displayNameField;
    private final TableField<Record, String> descriptionField;

    public CapabilityTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(TABLE_NAME, null, commonFieldTypeProvider);
    }

    /**
     * aliased is null for the base table and the migration copy, and is set only by as().
     */
    private CapabilityTable(Name name, CapabilityTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        nodeField = createField("node", commonFieldTypeProvider.nodeFieldType().nullable(false));
        pathField = createField("path", commonFieldTypeProvider.pathFieldType().nullable(false));
        idField = createField("id", CAPABILITY_ID_FIELD_TYPE.nullable(false));
        availableField = createField(AVAILABLE_FIELD_NAME, SQLDataType.BOOLEAN.nullable(false));
        nameField = createField("name", commonFieldTypeProvider.nameFieldType().nullable(false));
        displayNameField = createField("display_name", commonFieldTypeProvider.nameFieldType().nullable(false));
        // description is the only nullable column. All other columns are declared NOT NULL.
        descriptionField = createField("description", commonFieldTypeProvider.descriptionFieldType().nullable(true));

        // The string id is the primary key, while the unique (path, name) pair also stops a path
        // from holding two capabilities with the same name.
        createPrimaryKey(idField);
        createUniqueKey(pathField, nameField);
    }

    @Override
    public CapabilityTable as(Name as) {
        return new CapabilityTable(as, this, commonFieldTypeProvider);
    }

    public static String createId(String capabilityName, NodePath path) {
        return capabilityName + "@" + path.asString();
    }

    @Override
    public CapabilityTable toMigrationTable() {
        // The migration copy uses the migration table name and no alias source.
        return new CapabilityTable(getMigrationTableName(), null, commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // The record key is the id alone, because it already identifies a row uniquely.
        Field<String> recordKey = DatabaseValidator.concatWithDelimiter(idField);

        SystemValidator.SystemValidatorTags tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofType(SystemValidatorTag.Type.SYSTEM),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.PERMISSIONS)
        );

        // Three checks: node must be a known node name, path must be a known path name, and path
        // must be among the paths compatible with the row's node.
        return List.of(
                new InDictionaryValidator<>(
                        tags,
                        this,
                        recordKey,
                        nodeField,
                        MmdDictionaryCache.NODE,
                        ValidationContext::getAllNodeNames
                ),
                new InDictionaryValidator<>(
                        tags,
                        this,
                        recordKey,
                        pathField,
                        MmdDictionaryCache.PATH,
                        ValidationContext::getAllPathNames
                ),
                new SubDictionaryValidator<>(
                        tags,
                        this,
                        recordKey,
                        pathField,
                        MmdDictionaryCache.PATH,
                        nodeField,
                        MmdDictionaryCache.NODE,
                        ValidationContext::getAllCompatiblePaths
                )
        );
    }
}
