/*
 * Defines the table of constraint violations recorded for a node's instances. Each row ties an
 * instance id and a path to a validation group, constraint id, constraint type, code, entity name
 * and an optional property name. The constructor creates the columns and an index on id but
 * declares no primary key. getValidators returns two checks over stored rows, each reported by id.
 * One checks that each path is a dictionary path of this node, and the other that each group is a
 * ValidationGroup constant.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.InListValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;

import java.util.Collection;
import java.util.List;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

public class NodeDbValidationsTable extends JooqTable<NodeDbValidationsTable>
        implements ForNodeTable, HasIdTable<Id>, ValidatedTable {

    /**
     * Column names for the violation details; the id and path columns use literal names in the
     * constructor instead.
     */
    private static final String CONSTRAINT_ID = "const_id";
    private static final String VALIDATION_GROUP = "group";
    private static final String CONSTRAINT_TYPE = "type";
    private static final String VALIDATION_CODE = "code";
    private static final String PROPERTY_NAME = "property";
    private static final String ENTITY_NAME = "entity";

    @Getter
    private final IMmdNode mmdNode;

    @Getter
    private final TableField<Record, Id> idField;
    @Getter
    private final TableField<Record, NodePath> pathField;
    @Getter
    private final TableField<Record, ConstraintViolationStore.ValidationGroup> validationGroupField;
    @Getter
    private final TableField<Record, String> constraintIdField;
    @Getter
    private final TableField<Record, String> constraintTypeField;
    @Getter
    private final TableField<Record, String> validationCodeField;
    @Getter
    private final TableField<Record, String> entityNameField;
    @Getter
    private final TableField<Record, String> propertyNameField;

    public NodeDbValidationsTable(
            Name name,
            IMmdNode mmdNode,
            CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    private NodeDbValidationsTable(
            Name name,
            NodeDbValidationsTable aliased,
            IMmdNode mmdNode,
            CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        super(name, aliased, commonFieldTypeProvider);
        this.mmdNode = mmdNode;

        // The id type comes from getIdFieldType and the path type from the provider; both columns
        // are non-null.
        this.idField = createField("id", getIdFieldType().nullable(false));
        this.pathField = createField("path", commonFieldTypeProvider.pathFieldType().nullable(false));
        // The group is stored as VARCHAR and converted to and from the ValidationGroup enum by
        // jOOQ's EnumConverter, so queries see enum values.
        this.validationGroupField =
                createField(VALIDATION_GROUP, SQLDataType.VARCHAR.nullable(false).asConvertedDataType(new EnumConverter<>(String.class, ConstraintViolationStore.ValidationGroup.class)));
        // Only the constraint id has a length cap, 200 characters; the other text columns are
        // unbounded VARCHAR.
        this.constraintIdField = createField(CONSTRAINT_ID, SQLDataType.VARCHAR(200).nullable(false));
        this.constraintTypeField = createField(CONSTRAINT_TYPE, SQLDataType.VARCHAR.nullable(false));
        this.validationCodeField = createField(VALIDATION_CODE, SQLDataType.VARCHAR.nullable(false));
        this.entityNameField = createField(ENTITY_NAME, SQLDataType.VARCHAR.nullable(false));
        // The property name is the only column here that may be null.
        this.propertyNameField = createField(PROPERTY_NAME, SQLDataType.VARCHAR.nullable(true));

        // An index on id speeds lookups by instance. With no primary key declared, this table does
        // nothing to stop several violation rows from sharing one id.
        createIndex(idField);
    }

    @Override
    public void accept(ForNodeTable.TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.VALIDATION;
    }

    @Override
    public NodeDbValidationsTable as(Name as) {
        // The alias reuses this table's node and type provider, so the columns are rebuilt the
        // same way under the new name.
        return new NodeDbValidationsTable(as, this, getMmdNode(), commonFieldTypeProvider);
    }

    @Override
    public Table<?> toMigrationTable() {
        // The migration copy is a fresh, non-aliased table under the migration name.
        return new NodeDbValidationsTable(getMigrationTableName(), getMmdNode(), this.commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // The record key uses the id column alone, so each failed check is reported against the
        // instance id.
        var recordKey = DatabaseValidator.concatWithDelimiter(this.idField);
        // Both validators share these tags: node type, this node, and the cache subsystem.
        var tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofType(SystemValidatorTag.Type.NODE),
                SystemValidatorTag.ofNode(this.mmdNode),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.CACHE));
        // The first check compares each path with the node's path names from the dictionary cache.
        // The second checks that each group is one of the ValidationGroup constants.
        return List.of(
                new InDictionaryValidator<>(
                        tags,
                        this,
                        recordKey,
                        this.pathField,
                        MmdDictionaryCache.PATH,
                        vc -> vc.getPathNamesForNode(this.mmdNode)
                ),
                new InListValidator(
                        tags,
                        this,
                        recordKey,
                        this.validationGroupField,
                        vc -> List.of(ConstraintViolationStore.ValidationGroup.values())
                )
        );
    }
}
