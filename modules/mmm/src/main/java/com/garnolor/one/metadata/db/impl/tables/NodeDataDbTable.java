/*
 * Maps a metadata node definition onto a jOOQ table of node records. The constructor creates id,
 * parent id, path and type columns, then walks the node's merged properties. Each simple property
 * (an MmdProperty) and each simply stored nested node gets one scalar column, and each single,
 * non-array reference gets an id/hcn column pair. The property-to-column maps built there drive
 * the rest: lookups by property, string deserializers chosen by column, instance views filtered by
 * path and type, and validators for dictionary values and the root/parent rule. Subclasses supply
 * the instance-table wrapper through createNodeInstanceDbTable.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.impl.data.MmdProperty;
import com.garnolor.one.metadata.mmd.impl.dictionary.InDictionaryValidator;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.garnolor.one.metadata.support.validations.DatabaseTableValidator;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Param;
import org.jooq.Record;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.SelectConditionStep;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

public abstract class NodeDataDbTable<T extends NodeDataDbTable<T, I>, I extends NodeInstanceDataDbTable<I, T>>
        extends JooqTable<T> implements HasIdTable<Id>, ForNodeTable, ValidatedTable {

    /**
     * Parses hcn column text with Long.parseLong, so non-numeric input throws
     * NumberFormatException.
     */
    private static final Deserializer<Long> LONG_DESERIALIZER = Long::parseLong;

    /**
     * Suffix passed to createSpecialFieldName when deriving the draft audit column names below.
     */
    protected static final String DRAFT_FIELDS_SUFFIX = "d";

    public static final String CHANGE_TYPE_FIELD_NAME = createSpecialFieldName("change_type", DRAFT_FIELDS_SUFFIX);
    public static final String AUTHOR_FIELD_NAME = createSpecialFieldName("author", DRAFT_FIELDS_SUFFIX);
    public static final String TS_FIELD_NAME = createSpecialFieldName("timestamp", DRAFT_FIELDS_SUFFIX);

    /**
     * The change type is stored as a string of up to 10 characters and converted to and from
     * ChangeType by jOOQ's EnumConverter.
     */
    public static final DataType<ChangeType> CHANGE_TYPE_DATA_TYPE = SQLDataType.VARCHAR(10).nullable(false).asConvertedDataType(new EnumConverter<>(String.class, ChangeType.class));
    public static final DataType<String> AUTHOR_DATA_TYPE = SQLDataType.VARCHAR(255).nullable(false);
    public static final DataType<OffsetDateTime> TS_DATA_TYPE = SQLDataType.OFFSETDATETIME.nullable(false);

    @Getter
    private final IMmdNode mmdNode;
    @Getter
    private final TableField<Record, Id> idField;
    @Getter
    private final TableField<Record, Id> parentIdField;
    @Getter
    private final TableField<Record, NodePath> pathField;
    @Getter
    private final TableField<Record, String> typeField;

    /**
     * Filled only by the constructor. Keys are scalar properties and simply stored node
     * properties; the latter map to a JSON column.
     */
    @Getter
    private final Map<IMmdProperty, TableField<Record, ?>> propertyToScalarField = new HashMap<>();
    @Getter
    private final Collection<TableField<Record, ?>> scalarFields = new ArrayList<>();
    /**
     * Filled only by the constructor, and only for properties that are single references to nodes
     * that are not simply stored.
     */
    @Getter
    private final Map<IMmdProperty, ReferenceDbFields> propertyToReferenceField = new HashMap<>();
    @Getter
    private final Collection<ReferenceDbFields> referenceFields = new ArrayList<>();

    /**
     * Snapshot of fields() taken at the end of this constructor, so columns a subclass constructor
     * creates later are not in this list.
     */
    @Getter
    private final List<Field<?>> dataFields;

    protected NodeDataDbTable(Name name, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    protected NodeDataDbTable(Name name, T aliased, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);

        this.mmdNode = mmdNode;
        this.idField = createSpecialField("id", "i", getIdFieldType().nullable(false));
        // Only this id column is nullable, because the root record has no parent;
        // ParentIdValidator checks this rule per row.
        this.parentIdField = createSpecialField("parent_id", "i", getIdFieldType().nullable(true));
        this.pathField = createSpecialField("path", "i", commonFieldTypeProvider.pathFieldType().nullable(false));
        this.typeField = createSpecialField("type", "i", commonFieldTypeProvider.typeFieldType().nullable(false));

        // Columns are created in the order this stream yields the properties, after the four
        // system columns.
        mmdNode.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
                .forEach(mmdProperty -> {
                    PropertyType propertyType = mmdProperty.getType();
                    propertyType.ifSimpleElse(
                            simpleType -> processSimpleProperty(mmdProperty, simpleType),
                            nodeUsage -> processNotSimpleProperty(mmdProperty, nodeUsage)
                    );
                });

        // Must run last, after all property columns exist, or they would be missing from the
        // snapshot.
        this.dataFields = List.of(this.fields());
    }

    protected <DT> TableField<Record, DT> createSimpleField(String name, DataType<DT> type) {
        return createSpecialField(name, "s", type);
    }

    private void processSimpleProperty(IMmdProperty mmdProperty, ScalarType<?> scalarType) {
        // Only concrete MmdProperty instances get a column; other IMmdProperty implementations
        // with a simple type are skipped.
        if (mmdProperty instanceof MmdProperty) {
            TableField<Record, ?> dataField = createSimpleDataField(mmdProperty.getName(), scalarType);
            propertyToScalarField.put(mmdProperty, dataField);
            scalarFields.add(dataField);
        }
    }

    private void processNotSimpleProperty(IMmdProperty mmdProperty, IMmdNodeUsage nodeUsage) {
        // A simply stored nested node takes precedence: it becomes one JSON column whether or not
        // it is a reference or an array. Otherwise, array references and non-reference usages get
        // no column here.
        if (nodeUsage.getNode().getPersistence().simplyStored()) {
            //store complex data as JSON simple property
            TableField<Record, ?> simpleDataField = createSimpleDataField(mmdProperty.getName(), ScalarTypes.JSON);
            scalarFields.add(simpleDataField);
            propertyToScalarField.put(mmdProperty, simpleDataField);
        } else if (nodeUsage.isReference() && !nodeUsage.isArray()) {
            ReferenceDbFields referenceField = new ReferenceDbFields(
                    createReferenceIdField(mmdProperty.getName()),
                    createReferenceHcnField(mmdProperty.getName())
            );
            propertyToReferenceField.put(mmdProperty, referenceField);
            referenceFields.add(referenceField);
        }
    }

    private TableField<Record, ?> createSimpleDataField(String name, ScalarType<?> scalarType) {
        return createSimpleField(name, commonFieldTypeProvider.convertType(scalarType));
    }

    /**
     * Throws IllegalArgumentException that lists the known scalar property names sorted
     * alphabetically. Asking here for a reference property also fails, because references are kept
     * only in propertyToReferenceField.
     */
    public TableField<Record, ?> getScalarField(IMmdProperty name) {
        return Optional.ofNullable(propertyToScalarField.get(name))
                .orElseThrow(() -> new IllegalArgumentException(String.format("Property %s is not present in entity %s as data field. Known data fields are: %s ",
                        name.getName(), getMmdNode().getName(),
                        propertyToScalarField.keySet().stream().map(IMmdProperty::getName).sorted().collect(Collectors.toList()))));
    }

    /**
     * Counterpart of getScalarField for the reference map; it fails the same way for a scalar
     * property.
     */
    public ReferenceDbFields getReferenceField(IMmdProperty name) {
        return Optional.ofNullable(propertyToReferenceField.get(name))
                .orElseThrow(() -> new IllegalArgumentException(String.format("Property %s is not present in entity %s as reference field. Known reference fields are: %s ",
                        name.getName(), getMmdNode().getName(),
                        propertyToReferenceField.keySet().stream().map(IMmdProperty::getName).sorted()
                                .collect(Collectors.toList()))));
    }

    /**
     * Returns a new list on each call: all scalar columns first, then each reference's id column
     * followed by its hcn column.
     */
    public Collection<Field<?>> getScalarAndReferencedFields() {
        Collection<Field<?>> fields = new ArrayList<>(scalarFields);
        referenceFields.forEach(rf -> {
            fields.add(rf.getIdField());
            fields.add(rf.getHcnField());
        });
        return fields;
    }

    /**
     * Overridable source of the deserializer used for reference hcn columns.
     */
    protected Deserializer longDeserializer() {
        return LONG_DESERIALIZER;
    }

    /**
     * Creates deserializer of String values into respective Java object represented by a given field.
     * Deserializer returns null if a string representation is null.
     *
     * @param field         field whose underlying data type will be used as deserialization target type
     * @param idDeserializer deserializer for id values
     * @return deserializer
     */
    public Deserializer createDeserializer(Field<?> field, Deserializer idDeserializer) {
        // The null check runs before delegating, so the not-null deserializers never receive null.
        Deserializer nnDeserializer = createDeserializerOfNotNullValue(field, idDeserializer);
        return s -> s == null ? null : nnDeserializer.deserialize(s);
    }

    /**
     * Creates deserializer of not null String values
     *
     * @param field         field whose underlying data type will be used as deserialization target type
     * @param idDeserializer deserializer for id values
     * @return deserializer
     */
    protected Deserializer createDeserializerOfNotNullValue(Field<?> field, Deserializer idDeserializer) {
        // Columns are matched by equals in a fixed order: system columns, scalar property columns,
        // then reference columns. An unmatched column throws IllegalStateException. Subclasses
        // check their own columns first and then delegate here.
        if (field.equals(idField)) {
            return idDeserializer;
        }
        if (field.equals(parentIdField)) {
            return idDeserializer;
        }
        if (field.equals(pathField)) {
            return NodePath::fromString;
        }
        if (field.equals(typeField)) {
            // The type column holds text, which is returned unchanged.
            return v -> v;
        }

        var deserializer = findMmdSimplePropertyDeserializer(field);
        if (deserializer == null) {
            deserializer = findMmdReferenceDeserializer(field, idDeserializer);
        }
        if (deserializer != null) {
            return deserializer;
        }

        throw new IllegalStateException("No deserializer found.");
    }

    private Deserializer findMmdReferenceDeserializer(Field<?> field, Deserializer idDeserializer) {
        for (ReferenceDbFields rf : referenceFields) {
            // The id part of a reference uses the caller's id deserializer, and the hcn part is
            // parsed as a long.
            if (rf.getIdField().equals(field)) return idDeserializer;
            else if (rf.getHcnField().equals(field)) return longDeserializer();
        }
        return null;
    }

    private Deserializer findMmdSimplePropertyDeserializer(Field<?> field) {
        // Linear scan over the map entries, comparing each column with the requested field.
        for (Map.Entry<IMmdProperty, TableField<Record, ?>> pToF : propertyToScalarField.entrySet()) {
            if (pToF.getValue().equals(field)) {
                var propertyType = pToF.getKey().getType();
                ScalarType<?> scalarType;
                if (propertyType.isSimple()) {
                    scalarType = propertyType.asSimple();
                } else {
                    // For a non-simple property type, the cast relies on it being an
                    // IMmdNodeUsage. The JSON scalar type chosen below mirrors the JSON column
                    // that processNotSimpleProperty created for simply stored nodes.
                    IMmdNodeUsage nodeUsage = (IMmdNodeUsage) propertyType;
                    if (!nodeUsage.getNode().getPersistence().simplyStored()) {
                        throw new IllegalStateException("Cannot deserialize field (non-scalar, non-simply-stored) " + field);
                    }
                    scalarType = ScalarTypes.JSON;
                }
                // The converter's fromString turns text into the column's Java value.
                return commonFieldTypeProvider.getImportExportConverter(scalarType)::fromString;
            }
        }
        return null;
    }

    /**
     * View over every row of the table under the alias, with no filtering.
     */
    public I allInstances(String alias) {
        return createNodeInstanceDbTable(as(alias), alias);
    }

    /**
     * Starts a SELECT from this table with an empty WHERE and appends AND conditions. For example,
     * a request naming two node paths and one concrete node type gives path IN (p1, p2) AND type
     * IN ('thatType'). When the request covers all instances and all concrete nodes, no condition
     * is added and every row is selected.
     */
    public I requestedInstances(DSLContext dsl, TypeRequest typeRequest, String alias) {
        SelectConditionStep<Record> select = dsl.select()
                .from(this)
                .where();

        if (!typeRequest.isAllInstances()) {
            List<Param<NodePath>> requestedNodePaths = typeRequest.getNodeInstances().stream()
                    .map(typeInstance -> DSL.value(typeInstance.getNodePath(), getPathField().getDataType()))
                    .collect(Collectors.toList());
            select = select.and(pathField.in(requestedNodePaths));
        }
        if (!typeRequest.isAllConcreteNodes()) {
            List<String> requestedTypeNames = typeRequest.getConcreteNodes().stream()
                    .map(IMmdNode::getName)
                    .collect(Collectors.toList());
            select = select.and(typeField.in(requestedTypeNames));
        }
        // The filtered select is wrapped as a derived table under the same alias as the view.
        return createNodeInstanceDbTable(select.asTable(alias), alias);
    }

    protected abstract I createNodeInstanceDbTable(Table<Record> dbTable, String alias);

    /**
     * recordKey identifies the offending record in each error row. The type and path columns are
     * checked against this node's type and path dictionaries. Each regular scalar property of TYPE
     * or PATH scalar type is checked against all type names or all path names, and the parent-id
     * rule is added last.
     */
    protected Collection<SystemValidator> getValidators(Field<String> recordKey) {
        ArrayList<SystemValidator> validators = new ArrayList<>();
        final SystemValidator.SystemValidatorTags tags = SystemValidator.SystemValidatorTags.of(
                SystemValidatorTag.ofType(SystemValidatorTag.Type.NODE),
                SystemValidatorTag.ofNode(mmdNode),
                SystemValidatorTag.ofSubsystem(SystemValidatorTag.Subsystem.DATA)
        );
        validators.add(new InDictionaryValidator<>(tags, this, recordKey, this.typeField, MmdDictionaryCache.TYPE, vc -> vc.getTypeNamesForNode(mmdNode)));
        validators.add(new InDictionaryValidator<>(tags, this, recordKey, this.pathField, MmdDictionaryCache.PATH, vc -> vc.getPathNamesForNode(mmdNode)));
        mmdNode.getProperties(IMmdNode.PropertySource.MERGED)
                .filter(IMmdProperty.SCALAR.and(IMmdProperty.REGULAR))
                .filter(p -> p.getType().asSimple().equals(ScalarTypes.TYPE))
                .map(p -> new InDictionaryValidator<>(tags, this, recordKey, this.getScalarField(p), MmdDictionaryCache.TYPE, ValidationContext::getAllTypeNames))
                .forEach(validators::add);
        mmdNode.getProperties(IMmdNode.PropertySource.MERGED)
                .filter(IMmdProperty.SCALAR.and(IMmdProperty.REGULAR))
                .filter(p -> p.getType().asSimple().equals(ScalarTypes.PATH))
                .map(p -> new InDictionaryValidator<>(tags, this, recordKey, this.getScalarField(p), MmdDictionaryCache.PATH, ValidationContext::getAllPathNames))
                .forEach(validators::add);
        validators.add(new ParentIdValidator(tags, recordKey));
        return validators;
    }

    /**
     * Non-static inner class, so it reads the enclosing table's idField and parentIdField.
     */
    @AllArgsConstructor
    private class ParentIdValidator implements DatabaseTableValidator {

        private final SystemValidator.SystemValidatorTags tags;
        private final Field<String> recordKey;

        @Override
        public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
            // The root id comes from the validation context's id factory and is compared against
            // each row's id.
            final Id rootId = validationContext.getIdFactory().getRootId();
            Map<Condition, String> errors = new HashMap<>();
            // Two error cases, each keyed by its condition: a non-root row with no parent, and the
            // root row having a parent.
            errors.put(parentIdField.isNull().and(idField.ne(rootId)), "parent-id-is-null");
            errors.put(parentIdField.isNotNull().and(idField.eq(rootId)), "parent-id-is-not-null");
            // Selects the record key plus an error expression built from the condition-to-code
            // map, only for rows that match any of the error conditions.
            return DSL
                    .select(recordKey, DatabaseValidator.when(errors))
                    .from(NodeDataDbTable.this)
                    .where(DSL.or(errors.keySet()));
        }

        @Override
        @Nonnull
        public String getValidatorName() {
            return SystemValidator.composeValidatorName(NodeDataDbTable.this, parentIdField);
        }

        @Override
        @Nonnull
        public Table<?> getTable() {
            return NodeDataDbTable.this;
        }

        @Override
        @NotNull
        public SystemValidator.SystemValidatorTags getTags() {
            // Combines the default table-validator tags with the node, type and data-subsystem
            // tags given at construction.
            return DatabaseTableValidator.super.getTags().withTags(tags);
        }
    }

}
