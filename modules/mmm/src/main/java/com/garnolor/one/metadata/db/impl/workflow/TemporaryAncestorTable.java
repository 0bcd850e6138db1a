/*
 * Defines a jOOQ table of base-to-ancestor pairs. Each row links a base node, by id and path, to
 * one of its ancestors, by id and path, and stores the ancestor's depth and its distance from the
 * base. The constructor builds all six columns as non-null through createSpecialField and keys the
 * table on the two ids, so a pair can appear only once; as() rebuilds the same layout under
 * another name.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;

import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.SQLDataType;

public class TemporaryAncestorTable extends JooqTable<TemporaryAncestorTable> {
    public static final String DEPTH_FIELD_NAME = "depth";
    public static final String DISTANCE_FIELD_NAME = "distance";

    private static final String BASE_FIELD_PREFIX = "base";
    private static final String ANCESTOR_FIELD_PREFIX = "ancestor";

    /**
     * Shared integer type for both the depth and the distance columns.
     */
    protected static final DataType<Integer> DISTANCE_FIELD_TYPE = SQLDataType.INTEGER;

    @Getter
    private final TableField<Record, Id> baseIdField;
    @Getter
    private final TableField<Record, NodePath> basePathField;

    @Getter
    private final TableField<Record, Id> ancestorIdField;
    @Getter
    private final TableField<Record, NodePath> ancestorPathField;
    @Getter
    private final TableField<Record, Integer> ancestorDepthField;
    @Getter
    private final TableField<Record, Integer> ancestorDistanceField;

    /**
     * Protected, so instances come from subclasses or from as(). The id column type comes from the
     * superclass, and the path type comes from the provider passed in.
     */
    protected TemporaryAncestorTable(Name tableName, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(tableName, commonFieldTypeProvider);

        this.baseIdField = createSpecialField(BASE_FIELD_PREFIX, "id", getIdFieldType().nullable(false));
        this.basePathField = createSpecialField(BASE_FIELD_PREFIX, "path", commonFieldTypeProvider.pathFieldType().nullable(false));

        this.ancestorIdField = createSpecialField(ANCESTOR_FIELD_PREFIX, "id", getIdFieldType().nullable(false));
        this.ancestorPathField = createSpecialField(ANCESTOR_FIELD_PREFIX, "path", commonFieldTypeProvider.pathFieldType().nullable(false));
        this.ancestorDepthField = createSpecialField(ANCESTOR_FIELD_PREFIX, DEPTH_FIELD_NAME, DISTANCE_FIELD_TYPE.nullable(false));
        this.ancestorDistanceField = createSpecialField(ANCESTOR_FIELD_PREFIX, DISTANCE_FIELD_NAME, DISTANCE_FIELD_TYPE.nullable(false));

        // The key is composite: one base may have many ancestors, but each ancestor only once per
        // base.
        createPrimaryKey(baseIdField, ancestorIdField);
    }

    @Override
    public TemporaryAncestorTable as(Name as) {
        // Builds a fresh table rather than aliasing this one, so the renamed table creates its own
        // six fields and key.
        return new TemporaryAncestorTable(as, commonFieldTypeProvider);
    }
}
