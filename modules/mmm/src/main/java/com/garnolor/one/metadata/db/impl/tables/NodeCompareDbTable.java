/*
 * Defines a jOOQ table that holds two versions of one metadata node side by side for a compare
 * session. Most columns come in pairs, suffixed "l" for the left side and "r" for the right. A
 * single session column and a single compare-type column sit beside them. The constructor first
 * builds the fixed id, parent id, path and type pairs. It then walks the node's merged properties:
 * scalar properties get a typed left/right data pair, reference properties get id and hcn columns
 * per side, and other node usages get no columns. The two property maps filled there back the
 * lookup and field-listing methods, and the nested pair classes re-alias, resolve or compare each
 * left/right pair.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableLike;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

/**
 * Stores values and changes of an {@link IMmdNode} during a {@link CompareSession}.
 */
@Getter
public class NodeCompareDbTable extends JooqTable<NodeCompareDbTable> implements ForNodeTable {
    private static final String LEFT_SUFFIX = "l";
    private static final String RIGHT_SUFFIX = "r";
    private static final String COMPARE_SUFFIX = "c";
    private static final String COMPARE_SESSION_ID_FIELD_NAME = "compare_session";
    /**
     * The compare type is stored as a non-null text column of at most 16 characters, with
     * EnumConverter mapping it to and from NodeVersionsCompareType.
     */
    private static final DataType<NodeVersionsCompareType> COMPARE_TYPE_FIELD_TYPE =
            SQLDataType.VARCHAR.length(16).nullable(false).asConvertedDataType(
                    new EnumConverter(String.class, NodeVersionsCompareType.class)
            );

    /**
     * {@link IMmdProperty} and corresponding pair of left-right {@link Field}s in tables.
     */
    private final Map<IMmdProperty, FieldsPair<?>> propertyToDataField = new HashMap<>();
    /**
     * {@link IMmdProperty} and corresponding pair of left-right {@link ReferenceDbFields} in tables.
     */
    private final Map<IMmdProperty, ReferenceFieldsPair> propertyToReferenceField = new HashMap<>();

    /**
     * Id and parent id are the only fixed pairs returned by getDataAndReferencedFields; path,
     * type, session and compare type are left out of that list.
     */
    private final FieldsIdPair idField;
    private final FieldsIdPair parentIdField;
    private final FieldsPair<NodePath> pathField;
    private final FieldsPair<String> typeField;
    /**
     * Unlike the other columns this is a single column, created with name "cmp" and suffix "i"
     * instead of a left/right pair.
     */
    private final TableField<Record, NodeVersionsCompareType> compareType;
    private final TableField<Record, CompareSessionInfo.CompareSessionId> sessionIdField;
    private final IMmdNode mmdNode;

    public NodeCompareDbTable(
            Name name, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    protected NodeCompareDbTable(
            Name name, NodeCompareDbTable aliased, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        super(name, aliased, commonFieldTypeProvider);
        this.mmdNode = mmdNode;
        this.idField = createIdField();
        this.parentIdField = createParentIdField();
        this.pathField = createPathFieldPair();
        this.typeField = createTypeFieldPair();
        this.sessionIdField = createSessionId();
        this.compareType = createSpecialField("cmp", "i", COMPARE_TYPE_FIELD_TYPE);

        // Each merged property is routed by its type: a simple type goes to processSimpleProperty,
        // anything else to processNotSimpleProperty.
        mmdNode.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL).forEach(mmdProperty -> {
            PropertyType propertyType = mmdProperty.getType();
            propertyType.ifSimpleElse(
                    simpleType -> processSimpleProperty(mmdProperty, simpleType),
                    nodeUsage -> processNotSimpleProperty(mmdProperty, nodeUsage)
            );
        });
    }

    private FieldsIdPair createParentIdField() {
        TableField<Record, Id> leftId = createSpecialField("parent_id", LEFT_SUFFIX, getIdFieldType());
        TableField<Record, Id> rightId = createSpecialField("parent_id", RIGHT_SUFFIX, getIdFieldType());
        return new FieldsIdPair(leftId, rightId);
    }

    private FieldsIdPair createIdField() {
        TableField<Record, Id> leftId = createSpecialField("id", LEFT_SUFFIX, getIdFieldType());
        TableField<Record, Id> rightId = createSpecialField("id", RIGHT_SUFFIX, getIdFieldType());
        return new FieldsIdPair(leftId, rightId);
    }

    private FieldsPair<NodePath> createPathFieldPair() {
        TableField<Record, NodePath> leftPath = createSpecialField(
                "path", LEFT_SUFFIX, commonFieldTypeProvider.pathFieldType()
        );
        TableField<Record, NodePath> rightPath = createSpecialField(
                "path", RIGHT_SUFFIX, commonFieldTypeProvider.pathFieldType()
        );
        return new FieldsPair<>(leftPath, rightPath);
    }

    private FieldsPair<String> createTypeFieldPair() {
        TableField<Record, String> leftType = createSpecialField(
                "type", LEFT_SUFFIX, commonFieldTypeProvider.typeFieldType()
        );
        TableField<Record, String> rightType = createSpecialField(
                "type", RIGHT_SUFFIX, commonFieldTypeProvider.typeFieldType()
        );
        return new FieldsPair<>(leftType, rightType);
    }

    private TableField<Record, CompareSessionInfo.CompareSessionId> createSessionId() {
        return createSpecialField(
                COMPARE_SESSION_ID_FIELD_NAME, COMPARE_SUFFIX, commonFieldTypeProvider.compareSessionIdFieldType()
        );
    }


    /**
     * Both sides share the property's scalar type, so a property yields two columns built from its
     * name with the suffixes "l" and "r" and the marker "s".
     */
    private <T> void processSimpleProperty(IMmdProperty mmdProperty, ScalarType<T> scalarType) {
        TableField<Record, T> leftDataField = createSimpleDataField(mmdProperty, LEFT_SUFFIX, scalarType);
        TableField<Record, T> rightDataField = createSimpleDataField(mmdProperty, RIGHT_SUFFIX, scalarType);
        propertyToDataField.put(mmdProperty, new FieldsPair<>(leftDataField, rightDataField));
    }

    private <T> TableField<Record, T> createSimpleDataField(
            IMmdProperty property, String suffix,
            ScalarType<T> scalarType
    ) {
        return createSpecialField(property.getName(), suffix, "s", commonFieldTypeProvider.convertType(scalarType));
    }

    /**
     * Only reference usages get columns. For any other node usage no entry is stored, so
     * getReferenceField and getDataField both return null for that property.
     */
    private void processNotSimpleProperty(IMmdProperty mmdProperty, IMmdNodeUsage nodeUsage) {
        if (nodeUsage.isReference()) {
            ReferenceDbFields leftReferenceField = createReferenceFields(mmdProperty, LEFT_SUFFIX);
            ReferenceDbFields rightReferenceField = createReferenceFields(mmdProperty, RIGHT_SUFFIX);
            propertyToReferenceField.put(mmdProperty, new ReferenceFieldsPair(leftReferenceField, rightReferenceField));
        }
    }

    /**
     * Each side gets two columns from the property name: "ri" with the id type and "rh" with the
     * hcn type. ReferenceFieldsPair.getHcnField treats the latter as Long.
     */
    private ReferenceDbFields createReferenceFields(IMmdProperty property, String suffix) {
        return new ReferenceDbFields(
                createSpecialField(property.getName(), suffix, "ri", getIdFieldType()),
                createSpecialField(property.getName(), suffix, "rh", commonFieldTypeProvider.hcnFieldType())
        );
    }

    /**
     * The aliased copy rebuilds every field from the same mmdNode and passes this table as the
     * alias source. Its maps are keyed by the same IMmdProperty objects, so lookups work on either
     * table.
     */
    @Override
    public NodeCompareDbTable as(Name as) {
        return new NodeCompareDbTable(as, this, mmdNode, commonFieldTypeProvider);
    }

    @Override
    public Table<?> toMigrationTable() {
        // Builds a fresh unaliased table for the same node under the migration table name.
        return new NodeCompareDbTable(getMigrationTableName(), getMmdNode(), commonFieldTypeProvider);
    }

    @Override
    public void accept(TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.COMPARE;
    }

    /**
     * Fields are added in this order: data pairs, then reference columns, then the id pair, then
     * the parent id pair. Data and reference entries follow HashMap iteration order, so their
     * order between properties is not fixed.
     */
    public Collection<Field<?>> getDataAndReferencedFields() {
        Collection<Field<?>> fields = new ArrayList<>();
        propertyToDataField.values().forEach(dfs -> dfs.fieldsStream().forEach(fields::add));
        propertyToReferenceField.values().forEach(dfs -> dfs.fieldsStream().forEach(fields::add));
        idField.fieldsStream().forEach(fields::add);
        parentIdField.fieldsStream().forEach(fields::add);
        return fields;
    }

    /**
     * Returns null for properties that are not references, including scalar ones.
     */
    public ReferenceFieldsPair getReferenceField(IMmdProperty property) {
        return propertyToReferenceField.get(property);
    }

    /**
     * Returns null for properties without a simple type, and the value type is unknown at the call
     * site.
     */
    public FieldsPair<?> getDataField(IMmdProperty property) {
        return propertyToDataField.get(property);
    }

    /**
     * Overrides keep the id-specific subtype so callers chaining deriveFromSelect or as still get
     * CompareIdPair values.
     */
    public static class FieldsIdPair extends FieldsPair<Id> {
        public FieldsIdPair(Field<Id> left, Field<Id> right) {
            super(left, right);
        }

        @Override
        public CompareIdPair getValuesPair(Record record) {
            ComparedMdNodesPair.CompareObjectsPair<Id> valuesPair = super.getValuesPair(record);
            return new CompareIdPair(valuesPair.getLeft(), valuesPair.getRight());
        }

        @Override
        public FieldsIdPair deriveFromSelect(Row fields) {
            FieldsPair<Id> fieldsDerivedFromSelect = super.deriveFromSelect(fields);
            return new FieldsIdPair(fieldsDerivedFromSelect.getLeft(), fieldsDerivedFromSelect.getRight());
        }

        @Override
        public FieldsIdPair as(String alias) {
            FieldsPair<Id> as = super.as(alias);
            return new FieldsIdPair(as.getLeft(), as.getRight());
        }
    }

    public static class FieldsPair<T> extends FieldsObjectsPair<Field<T>> {
        public FieldsPair(Field<T> left, Field<T> right) {
            super(left, right);
        }

        /**
         * Looks up each of the two fields in the given row. Both fields must be present in the row
         * for the pair to be usable.
         */
        public FieldsPair<T> deriveFromSelect(Row fields) {
            return new FieldsPair<>(fields.field(left), fields.field(right));
        }

        /**
         * The side suffix is appended to the alias, so alias "prev" produces fields named "prevl"
         * and "prevr".
         */
        public FieldsPair<T> as(String alias) {
            return new FieldsPair<>(left.as(alias + LEFT_SUFFIX), right.as(alias + RIGHT_SUFFIX));
        }

        public Stream<Field<?>> fieldsStream() {
            return Stream.of(left, right);
        }

        /**
         * Ignores this pair's own fields: each field of origPair is aliased to its own name,
         * giving a pair of named references to it.
         */
        public <U> FieldsPair<U> as(FieldsPair<U> origPair) {
            return new FieldsPair<>(as(origPair.getLeft()), as(origPair.getRight()));
        }

        private <U> Field<U> as(Field<U> orig) {
            return orig.as(orig.getName());
        }

        /**
         * Reads both sides from one record, so the record must contain both the left and the right
         * field.
         */
        public ComparedMdNodesPair.CompareObjectsPair<T> getValuesPair(Record record) {
            return new ComparedMdNodesPair.CompareObjectsPair<>(record.get(left), record.get(right));
        }

        public Field<T> getLeftField() {
            return getLeft();
        }

        public Field<T> getRightField() {
            return getRight();
        }

        /**
         * A property counts as changed when the connection's distinctness condition holds between
         * its left and right columns.
         */
        public Condition changedCondition(DbConnection connection) {
            return connection.isDistinctFrom(left, right);
        }
    }

    public static class ReferenceFieldsPair extends FieldsObjectsPair<ReferenceDbFields> {
        public ReferenceFieldsPair(ReferenceDbFields left, ReferenceDbFields right) {
            super(left, right);
        }

        /**
         * Gives the left id and hcn followed by the right id and hcn, matching the order in which
         * getDataAndReferencedFields appends them.
         */
        public Stream<Field<?>> fieldsStream() {
            return Stream.of(left.getIdField(), left.getHcnField(), right.getIdField(), right.getHcnField());
        }

        public FieldsPair<Id> getIdField() {
            return new FieldsPair<>(left.getIdField(), right.getIdField());
        }

        public FieldsPair<Long> getHcnField() {
            return new FieldsPair<>(left.getHcnField(), right.getHcnField());
        }

        /**
         * Each side resolves its own id and hcn columns through ReferenceDbFields.deriveFromSelect
         * against the same select.
         */
        public ReferenceFieldsPair deriveFromSelect(TableLike<Record> fields) {
            return new ReferenceFieldsPair(left.deriveFromSelect(fields), right.deriveFromSelect(fields));
        }

        /**
         * Like FieldsPair.as(FieldsPair), this works only on the argument: each side of value is
         * aliased against itself, and this pair is not used.
         */
        public ReferenceFieldsPair as(ReferenceFieldsPair value) {
            return new ReferenceFieldsPair(value.left.as(value.left), value.right.as(value.right));
        }
    }

    /**
     * The constructor is private but still reachable from the nested subclasses above. Fields are
     * package-private, so subclasses read left and right directly, while outside code uses the
     * generated getters.
     */
    @Getter
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public abstract static class FieldsObjectsPair<T> implements CompareSide.HasLeftRight<T> {
        final T left;
        final T right;
    }

}
