/*
 * Defines the jOOQ table _CompareSession with an id, a node, left and right version requirements
 * and a creation instant, keyed and identified by the id. Column types for id and node come from
 * the CommonFieldTypeProvider, so the node column stores a dictionary code. The public constructor
 * builds the base table; as() builds an alias over it with the same provider.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

import java.time.Instant;

import lombok.Getter;

import org.jooq.Converter;
import org.jooq.DataType;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.AbstractKeys;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

/**
 * Schema for compare session table.
 */

@Getter
public class CompareSessionTable extends JooqTable<CompareSessionTable> {
    private static final String TABLE_NAME = "_CompareSession";
    private static final Name QUOTED_TABLE_NAME = DSL.name(TABLE_NAME);

    private static final String VERSION_REQUIREMENT_FIELD_NAME = "version_requirement";
    private static final String CREATED_FIELD_NAME = "created";
    private static final String SESSION_ID_FIELD_NAME = "compare_session";

    /**
     * VARCHAR(255) non-null column mapped to VersionRequirement through fromString and asString;
     * ofNullable keeps NULL as null.
     */
    private static final DataType<VersionRequirement> VERSION_REQUIREMENT_FIELD_TYPE =
            SQLDataType.VARCHAR.length(255).nullable(false)
                               .asConvertedDataType(Converter.ofNullable(String.class,
                                       VersionRequirement.class, VersionRequirement::fromString,
                                       VersionRequirement::asString));

    private final TableField<Record, CompareSessionInfo.CompareSessionId> idField;
    private final TableField<Record, String> nodeField;
    private final TableField<Record, VersionRequirement> leftVersionRequirementField;
    private final TableField<Record, VersionRequirement> rightVersionRequirementField;
    private final TableField<Record, Instant> createdField;

    public CompareSessionTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(QUOTED_TABLE_NAME, null, commonFieldTypeProvider);
    }

    private CompareSessionTable(Name name, CompareSessionTable aliased,
                                CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        idField = createField("id", commonFieldTypeProvider.compareSessionIdFieldType().nullable(false));
        // Node is stored as the provider's INTEGER dictionary code and converted to the node name
        // string in both directions.
        nodeField = createField("node", commonFieldTypeProvider.nodeFieldType().nullable(false));

        // Both requirement columns use the same base name and type, and differ only by the 'left'
        // or 'right' argument passed to createSpecialField.
        leftVersionRequirementField =
                createSpecialField(VERSION_REQUIREMENT_FIELD_NAME, "left", VERSION_REQUIREMENT_FIELD_TYPE);
        rightVersionRequirementField =
                createSpecialField(VERSION_REQUIREMENT_FIELD_NAME, "right", VERSION_REQUIREMENT_FIELD_TYPE);
        createdField = createField(CREATED_FIELD_NAME, SQLDataType.INSTANT.nullable(false));
        createPrimaryKey(idField);
    }

    /**
     * The id column doubles as the table's identity, alongside the primary key declared in the
     * constructor.
     */
    @Override
    public Identity<Record, ?> getIdentity() {
        return AbstractKeys.createIdentity(this, idField);
    }

    /**
     * Aliases pass this table as the aliased source and reuse the same provider, so their column
     * types match the original.
     */
    @Override
    public CompareSessionTable as(Name as) {
        return new CompareSessionTable(as, this, commonFieldTypeProvider);
    }
}
