/*
 * Defines a jOOQ table for one mmd node, where each row links a base record (id and path) to one
 * of its ancestor records. The ancestor side stores its id, node, path and type plus three integer
 * measures: distance, depth and recursive depth. The composite primary key on base id and ancestor
 * id allows one row per pair. The table joins the node-table visitor through accept and reports
 * the ANCESTOR type. It can build an alias or a migration copy for the same node and supplies
 * system validators that check its columns against dictionary caches for that node.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.impl.dictionary.SubDictionaryValidator;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.RecordForEachNodeValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.Collection;
import java.util.List;

import lombok.Getter;

import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.SQLDataType;

/**
 * Db table for ancestors for an mmd node
 */
@Getter
public class NodeAncestorTable extends JooqTable<NodeAncestorTable> implements ForNodeTable, ValidatedTable {

    /**
     * These names are the suffixes combined with the ancestor prefix when the three measure
     * columns are created.
     */
    public static final String DISTANCE_FIELD_NAME = "distance";
    public static final String DEPTH_FIELD_NAME = "depth";
    public static final String RECURSIVE_DEPTH_FIELD_NAME = "recursive_depth";
    private static final String BASE_FIELD_PREFIX = "base";
    private static final String ANCESTOR_FIELD_PREFIX = "ancestor";
    /**
     * One integer type is shared by distance, depth and recursive depth.
     */
    protected static final DataType<Integer> DISTANCE_FIELD_TYPE = SQLDataType.INTEGER;

    /**
     * Carried into aliases, migration copies and the validator tags, so every derived instance
     * refers to the same node.
     */
    private final IMmdNode mmdNode;

    // baseNode table fields
    private final TableField<Record, Id> baseIdField;
    private final TableField<Record, NodePath> basePathField;

    // ancestorNode table fields
    private final TableField<Record, Id> ancestorIdField;
    private final TableField<Record, String> ancestorNodeField;
    private final TableField<Record, NodePath> ancestorPathField;
    private final TableField<Record, String> ancestorTypeField;
    private final TableField<Record, Integer> ancestorDistanceField;
    private final TableField<Record, Integer> ancestorDepthField;
    private final TableField<Record, Integer> ancestorRecursiveDepthField;

    public NodeAncestorTable(Name name, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    /**
     * Fields are built here after super, so an alias or copy gets its own field objects under its
     * own name.
     */
    private NodeAncestorTable(Name name, NodeAncestorTable aliased, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        this.mmdNode = mmdNode;

        // Id columns take their type from getIdFieldType(), while path, node and type columns take
        // theirs from the provider; every column is non-null.
        this.baseIdField = createSpecialField(BASE_FIELD_PREFIX, "id", this.getIdFieldType().nullable(false));
        this.basePathField = createSpecialField(BASE_FIELD_PREFIX, "path", commonFieldTypeProvider.pathFieldType().nullable(false));

        this.ancestorIdField = createSpecialField(ANCESTOR_FIELD_PREFIX, "id", this.getIdFieldType().nullable(false));
        this.ancestorNodeField = createSpecialField(ANCESTOR_FIELD_PREFIX, "node", commonFieldTypeProvider.nodeFieldType().nullable(false));
        this.ancestorPathField = createSpecialField(ANCESTOR_FIELD_PREFIX, "path", commonFieldTypeProvider.pathFieldType().nullable(false));
        this.ancestorTypeField = createSpecialField(ANCESTOR_FIELD_PREFIX, "type", commonFieldTypeProvider.typeFieldType().nullable(false));
        this.ancestorDistanceField = createSpecialField(ANCESTOR_FIELD_PREFIX, DISTANCE_FIELD_NAME, DISTANCE_FIELD_TYPE.nullable(false));
        this.ancestorDepthField = createSpecialField(ANCESTOR_FIELD_PREFIX, DEPTH_FIELD_NAME, DISTANCE_FIELD_TYPE.nullable(false));
        this.ancestorRecursiveDepthField = createSpecialField(ANCESTOR_FIELD_PREFIX, RECURSIVE_DEPTH_FIELD_NAME, DISTANCE_FIELD_TYPE.nullable(false));

        // The key is the pair, so one ancestor shared by two base records gives two rows, but the
        // same pair cannot repeat.
        createPrimaryKey(baseIdField, ancestorIdField);
    }


    /**
     * Double dispatch: the visitor's overload for NodeAncestorTable is chosen by this call.
     */
    @Override
    public void accept(TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.ANCESTOR;
    }

    @Override
    public NodeAncestorTable as(Name as) {
        return new NodeAncestorTable(as, this, mmdNode, commonFieldTypeProvider);
    }

    /**
     * Builds a fresh table under getMigrationTableName() with no aliased link, unlike as(), which
     * passes this.
     */
    @Override
    public Table<?> toMigrationTable() {
        return new NodeAncestorTable(getMigrationTableName(), getMmdNode(), commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // Joins both ids into one key so a reported row can be identified; this matches the
        // primary key columns.
        Field<String> recordKey = DatabaseValidator.concatWithDelimiter(baseIdField, ancestorIdField);

        // Every validator below carries the same tags: node type, this node, and the cache
        // subsystem.
        var tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofType(SystemValidatorTag.Type.NODE),
                SystemValidatorTag.ofNode(mmdNode),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.CACHE)
        );

        // Four validators each pair a column with a dictionary kind and a ValidationContext lookup
        // scoped to mmdNode. Two more check the type and path columns against the ancestor node
        // column using the compatible-type and compatible-path lookups. The last one is keyed on
        // baseIdField.
        return List.of(
                new InDictionaryValidator<>(tags, this, recordKey, basePathField, MmdDictionaryCache.PATH, vc -> vc.getPathNamesForNode(mmdNode)),
                new InDictionaryValidator<>(tags, this, recordKey, ancestorNodeField, MmdDictionaryCache.NODE, vc -> vc.getAncestorNodeNamesForNode(mmdNode)),
                new InDictionaryValidator<>(tags, this, recordKey, ancestorTypeField, MmdDictionaryCache.TYPE, vc -> vc.getAncestorTypeNamesForNode(mmdNode)),
                new InDictionaryValidator<>(tags, this, recordKey, ancestorPathField, MmdDictionaryCache.PATH, vc -> vc.getAncestorPathNamesForNode(mmdNode)),

                new SubDictionaryValidator<>(tags, this, recordKey, ancestorTypeField, MmdDictionaryCache.TYPE, ancestorNodeField, MmdDictionaryCache.NODE, ValidationContext::getAllCompatibleTypes),
                new SubDictionaryValidator<>(tags, this, recordKey, ancestorPathField, MmdDictionaryCache.PATH, ancestorNodeField, MmdDictionaryCache.NODE, ValidationContext::getAllCompatiblePaths),

                new RecordForEachNodeValidator(tags, this, baseIdField)
        );
    }
}
