/*
 * Defines the jOOQ table that maps a metadata node id, a capability id and a role to a granting
 * strategy, together with node, path and type columns describing that node. The private
 * constructor builds every column and a unique key over node id, capability and role. `as` reuses
 * that constructor for aliases by passing the current table. The role column is stored as an
 * integer but is also exposed as a string-typed field under the same qualified name, so callers
 * can write roles by name. getValidators returns system validators that check each column against
 * dictionaries, the capability table or the enum values.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.SubDictionaryValidator;
import com.garnolor.one.metadata.support.validations.InListValidator;
import com.garnolor.one.metadata.support.validations.InSelectValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator.SystemValidatorTags;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.Collection;
import java.util.List;

import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Select;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.NODE;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.PATH;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.ROLE;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.TYPE;
import static com.garnolor.one.metadata.support.validations.DatabaseValidator.concatWithDelimiter;
import static com.garnolor.one.metadata.support.validations.SystemValidatorTag.ofSubsystem;
import static com.garnolor.one.metadata.support.validations.SystemValidatorTag.ofType;

/**
 * Mapping between mdModel nodes, their ids and capabilities. For given node and given capability can be mapped
 * multiple rows, each for different role.
 */
@Getter
public class RoleMappingTable extends JooqTable<RoleMappingTable> implements ValidatedTable {

    private static final String TABLE_NAME = "_RoleMapping";
    private static final Name QUOTED_TABLE_NAME = DSL.name(TABLE_NAME);

    private static final String MD_NODE_ID_FIELD_NAME = "md_node";
    private static final String CAPABILITY_ID_FIELD_NAME = "capability";
    private static final String ROLE_FIELD_NAME = "role";
    private static final String GRANTING_STRATEGY_FIELD_NAME = "granting_strategy";

    /**
     * Stored as a non-null TINYINT; jOOQ's EnumConverter with a numeric database type maps
     * constants by ordinal, so reordering GrantingStrategy constants changes the meaning of stored
     * rows.
     */
    private static final DataType<GrantingStrategy> MAPPING_TYPE_FIELD_TYPE = SQLDataType.TINYINT
            .nullable(false)
            .asConvertedDataType(new EnumConverter<>(Byte.class, GrantingStrategy.class));

    /**
     * Node, path and type are checked against the NODE, PATH and TYPE dictionaries, and type and
     * path must also belong to the row's node.
     */
    private final TableField<Record, String> nodeField;
    private final TableField<Record, NodePath> pathField;
    private final TableField<Record, String> typeField;


    private final TableField<Record, Id> mdNodeIdField;
    private final TableField<Record, String> capabilityIdField;
    /**
     * The role is held as an integer column; roleStringField gives the same column a string data
     * type from the provider.
     */
    private final TableField<Record, Integer> roleIntField;
    private final Field<String> roleStringField;
    private final TableField<Record, GrantingStrategy> grantingStrategyField;

    public RoleMappingTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(QUOTED_TABLE_NAME, null, commonFieldTypeProvider);
    }

    /**
     * Shared by the public constructor, with aliased null, and by `as`, with the table being
     * aliased; every field is recreated under the given table name.
     */
    private RoleMappingTable(Name tableName, RoleMappingTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(tableName, aliased, commonFieldTypeProvider);
        nodeField = createField("node", commonFieldTypeProvider.nodeFieldType().nullable(false));
        pathField = createField("path", commonFieldTypeProvider.pathFieldType().nullable(false));
        typeField = createField("type", commonFieldTypeProvider.typeFieldType().nullable(false));
        mdNodeIdField = createField(MD_NODE_ID_FIELD_NAME, getIdFieldType().nullable(false));
        capabilityIdField = createField(CAPABILITY_ID_FIELD_NAME, CapabilityTable.CAPABILITY_ID_FIELD_TYPE.nullable(false));

        roleIntField = createField(ROLE_FIELD_NAME, SQLDataType.INTEGER.nullable(false));
        // Built with DSL.field rather than createField, so it adds no second column and refers to
        // the role column by its qualified name with the provider's role type.
        roleStringField = DSL.field(roleIntField.getQualifiedName(), commonFieldTypeProvider.roleFieldType());
        grantingStrategyField = createField(GRANTING_STRATEGY_FIELD_NAME, MAPPING_TYPE_FIELD_TYPE);

        // Allows only one row per node id, capability and role; a second strategy for the same
        // triple is rejected by the database.
        createUniqueKey(mdNodeIdField, capabilityIdField, roleIntField);
    }

    @Override
    public RoleMappingTable as(Name as) {
        return new RoleMappingTable(as, this, commonFieldTypeProvider);
    }

    /**
     * Selects roles giving appropriate representation of string roles.
     *
     * @param roles role names in plain string
     * @return {@link Select} that can be used to retrieve roles.
     */
    public Select<Record1<Integer>> roles(Collection<String> roles) {
        // Delegates to the field type provider, which turns role names into the integer role
        // values this table stores.
        return commonFieldTypeProvider.roles(roles);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // The three key columns are joined into one value passed to every validator below as the
        // key of the checked row.
        var recordKey = concatWithDelimiter(mdNodeIdField, capabilityIdField, roleIntField);
        // A fresh capability table is built so the capability check can select from its id column.
        var capabilityTable = new CapabilityTable(commonFieldTypeProvider);

        var tags = SystemValidatorTags.of(
                ofType(SystemValidatorTag.Type.SYSTEM),
                ofSubsystem(SystemValidatorTag.Subsystem.PERMISSIONS)
        );

        // Capability ids must appear in the capability table, and granting strategies must be one
        // of the enum's values.
        return List.of(
                // check that node is existing id
                new InDictionaryValidator<>(tags, this, recordKey, nodeField, NODE, ValidationContext::getAllNodeNames),

                // check that type is existing id
                new InDictionaryValidator<>(tags, this, recordKey, typeField, TYPE, ValidationContext::getAllTypeNames),

                // check that path is existing id
                new InDictionaryValidator<>(tags, this, recordKey, pathField, PATH, ValidationContext::getAllPathNames),

                // check that role is existing id
                new InDictionaryValidator<>(tags, this, recordKey, roleStringField, ROLE, null /*no row-dependent scope*/),

                // check that type is sub-dictionary of node
                new SubDictionaryValidator<>(tags, this, recordKey, typeField, TYPE, nodeField, NODE, ValidationContext::getAllCompatibleTypes),

                // check that path is sub-dictionary of node
                new SubDictionaryValidator<>(tags, this, recordKey, pathField, PATH, nodeField, NODE, ValidationContext::getAllCompatiblePaths),

                // check that id exists in capabilities
                new InSelectValidator(tags, this, recordKey, capabilityIdField, DSL.select(capabilityTable.getIdField()).from(capabilityTable)),

                // check that granting strategy is correct value
                new InListValidator(tags, this, recordKey, grantingStrategyField, vc -> List.of(GrantingStrategy.values()))
        );
    }
}
