package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.intfc.Id;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Query;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.UniqueKey;
import org.jooq.impl.AbstractKeys;
import org.jooq.impl.DSL;
import org.jooq.impl.TableImpl;

/**
 * Base class for table definitions built on jOOQ's TableImpl. Subclasses declare columns with
 * createField or createSpecialField, then register their primary key, unique keys, indexes and
 * foreign keys through the create helpers. Each helper gives the constraint a prefix plus a random
 * hex name and appends it to a list exposed by a Lombok getter named like jOOQ's Table accessors.
 * The self-type T lets the abstract as(Name) return the concrete subclass, which should construct
 * a new instance with this as aliased.
 */
public abstract class JooqTable<T extends JooqTable<T>> extends TableImpl<Record> {
    protected static final String FIELD_AND_SUFFIX_SEPARATOR = "_";
    protected static final String ORDER_FIELD_NAME = "order";
    protected static final String ID_FIELD_NAME = "id";
    protected static final String PARENT_ID_FIELD_NAME = "parent_id";
    protected static final String NAME_FIELD_NAME = "name";
    protected static final String DISPLAY_NAME_FIELD_NAME = "display_name";
    protected static final String DESCRIPTION_FIELD_NAME = "description";
    protected static final String NODE_FIELD_NAME = "node";
    public static final String PATH_FIELD_NAME = "path";
    protected static final String TYPE_FIELD_NAME = "type";

    /**
     * Suffixes are joined to column names with "_"; for example, createSpecialField("order",
     * SYSTEM_FIELD_SUFFIX, type) gives the column "order_i".
     */
    protected static final String SYSTEM_FIELD_SUFFIX = "i";
    protected static final String COMPUTED_FIELD_SUFFIX = "c";

    private static final String PRIMARY_KEY_CONSTRAINT_PREFIX = "pk";
    private static final String UNIQUE_KEY_CONSTRAINT_PREFIX = "uk";
    private static final String FOREIGN_KEY_PREFIX = "fk";
    private static final String INDEX_PREFIX = "i";
    @Getter
    private UniqueKey<Record> primaryKey;
    @Getter
    private final List<UniqueKey<Record>> keys = new ArrayList<>();
    @Getter
    private final List<Index> indexes = new ArrayList<>();
    @Getter
    private final List<ForeignKey<Record, ?>> references = new ArrayList<>();
    /**
     * Holds the table this instance aliases, or null for the base table. It is also passed to
     * TableImpl as the alias target.
     */
    @Getter
    private final T aliased;
    @Getter
    protected final CommonFieldTypeProvider commonFieldTypeProvider;

    protected JooqTable(Name name, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, null, commonFieldTypeProvider);
    }

    protected JooqTable(Name name, T aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
        // No schema is given, so the table name is used unqualified.
        super(name, null, aliased);
        this.aliased = aliased;
        this.commonFieldTypeProvider = commonFieldTypeProvider;
    }

    public Stream<Query> createTable(DbConnection connection) {
        // Produces the CREATE statements jOOQ derives from this table's definition, including the
        // keys and indexes registered so far, so subclasses must register them before this is
        // called.
        return connection.getDsl().ddl(this).queryStream();
    }

    public Stream<Query> dropTable(DbConnection connection) {
        // Uses DROP TABLE IF EXISTS, so it does not fail when the table is absent.
        return Stream.of(connection.getDsl().dropTableIfExists(this));
    }

    protected DataType<Id> getIdFieldType() {
        return commonFieldTypeProvider.getIdFieldType();
    }

    public static String createSpecialFieldName(String... names) {
        // Joins the parts with "_"; for example, ("a", "b", "ri") becomes "a_b_ri".
        return String.join(FIELD_AND_SUFFIX_SEPARATOR, names);
    }

    protected <DT> TableField<Record, DT> createSpecialField(String name, String suffix, DataType<DT> type) {
        return createField(createSpecialFieldName(name, suffix), type);
    }

    protected <DT> TableField<Record, DT> createSpecialField(String name1, String name2, String suffix, DataType<DT> type) {
        return createField(createSpecialFieldName(name1, name2, suffix), type);
    }

    protected TableField<Record, Long> createReferenceHcnField(String name) {
        // Creates a column whose name ends in "rh"; for example, "owner" becomes "owner_rh", typed
        // by the provider's hcn type.
        return createSpecialField(name, "rh", commonFieldTypeProvider.hcnFieldType());
    }

    protected TableField<Record, Id> createReferenceIdField(String name) {
        return createSpecialField(name, "ri", commonFieldTypeProvider.getIdFieldType());
    }

    @SafeVarargs
    protected final UniqueKey<Record> createPrimaryKey(TableField<Record, ?>... fields) {
        // Names the key "pk_" plus 32 hex characters, 35 characters in total. Every call produces
        // a new name, so building the same table twice gives different constraint names.
        String keyName = createSpecialFieldName(PRIMARY_KEY_CONSTRAINT_PREFIX, randomString());
        primaryKey = AbstractKeys.createUniqueKey(this, keyName, fields);
        keys.add(primaryKey);
        return primaryKey;
    }


    private String randomString() {
        // A UUID string is 36 characters; removing its four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    @SafeVarargs
    protected final UniqueKey<Record> createUniqueKey(TableField<Record, ?>... fields) {
        String keyName = createSpecialFieldName(UNIQUE_KEY_CONSTRAINT_PREFIX, randomString());
        UniqueKey<Record> uniqueKey = AbstractKeys.createUniqueKey(this, keyName, fields);
        keys.add(uniqueKey);
        return uniqueKey;
    }

    @SafeVarargs
    protected final Index createIndex(TableField<Record, ?>... fields) {
        String indexName = createSpecialFieldName(INDEX_PREFIX, randomString());
        Index index = AbstractKeys.createIndex(indexName, this, fields, false);
        indexes.add(index);
        return index;
    }

    @SafeVarargs
    protected final Index createIndex(Condition whereCondition, TableField<Record, ?>... fields) {
        String indexName = createSpecialFieldName(INDEX_PREFIX, randomString());
        // Wraps the index in IndexImpl so it can carry the where condition for a partial index.
        Index index = new IndexImpl(indexName, this, fields, whereCondition, false);
        indexes.add(index);
        return index;
    }

    @SafeVarargs
    protected final ForeignKey<Record, Record> createForeignKey(UniqueKey<Record> target, TableField<Record, ?>... fields) {
        String foreignKeyName = createSpecialFieldName(FOREIGN_KEY_PREFIX, randomString());
        // The foreign key is recorded in references, which the getReferences getter exposes.
        ForeignKey<Record, Record> foreignKey = AbstractKeys.createForeignKey(target, this, foreignKeyName, fields);
        references.add(foreignKey);
        return foreignKey;
    }

    /**
     * Implementations should return a new instance built with this as aliased, as
     * MigrationLogTable does.
     */
    @Override
    public abstract T as(Name as);

    @Override
    public T as(String alias) {
        return as(DSL.name(alias));
    }

    @Override
    public T as(Name as, Name... fields) {
        // Renaming fields through an alias is rejected outright.
        throw new UnsupportedOperationException("Cannot alias fields in tables.");
    }

    public static <DT> Field<DT> computedField(String name, DataType<DT> type) {
        // Builds a free-standing field that is not attached to any table, named with the "_c"
        // suffix; for example, "total" becomes "total_c".
        return DSL.field(DSL.name(createSpecialFieldName(name, COMPUTED_FIELD_SUFFIX)), type);
    }

    @Override
    public String toString() {
        if (aliased != null) {
            // For an alias, prints the alias name, a dot and the underlying table's own toString.
            return getName() + "." + aliased.toString();
        } else {
            return super.toString();
        }
    }

}
