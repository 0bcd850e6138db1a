/*
 * jOOQ definition of the dictionary table, which maps typed values to integer ids under a unique
 * key of type, name and context. Values are stored as serialized strings tagged with their cache
 * type's discriminator. Id and name lookups and listIds match only the global context, whereas
 * list filters by type alone.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.tables.MigratableTable;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

import org.jooq.DDLExportConfiguration;
import org.jooq.DSLContext;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

public class MmdDictionaryTable extends JooqTable<MmdDictionaryTable> implements MigratableTable {

    /**
     * Context written by the public insert; because context is part of the unique key, the same
     * type and name may appear once per context.
     */
    static final String GLOBAL_CONTEXT = "-";

    public static final String TABLE_NAME = "_MmdDictionary";

    @Getter
    private final TableField<Record, Integer> idField = createField("id", SQLDataType.INTEGER.identity(true));

    @Getter
    private final TableField<Record, String> typeField = createField("type", SQLDataType.VARCHAR(20).nullable(false));

    @Getter
    private final TableField<Record, String> nameField = createField("name", SQLDataType.VARCHAR(255).nullable(false));

    @Getter
    private final TableField<Record, String> contextField = createField("context", SQLDataType.VARCHAR(255).nullable(false));

    public MmdDictionaryTable() {
        this(DSL.name(TABLE_NAME), null);
    }

    public MmdDictionaryTable(Name name, MmdDictionaryTable aliased) {
        super(name, aliased, null);

        // This key is what lets onDuplicateKeyIgnore in insert skip a row that already exists.
        createUniqueKey(typeField, nameField, contextField);
    }

    @Override
    public MmdDictionaryTable as(Name as) {
        // The alias keeps the same fields and key, which lets queries join the table twice under
        // different names.
        return new MmdDictionaryTable(as, this);
    }

    public void createTableIfNotExists(DSLContext dsl) {
        // DDL generated from this definition is run as one batch with create-if-not-exists, so the
        // call does not fail when the table already exists.
        dsl.batch(dsl.ddl(this, new DDLExportConfiguration()
                .createTableIfNotExists(true)).queries())
                .execute();
    }

    /**
     * Loads every row of the given type, from all contexts, into a value-to-id map keyed by the
     * deserialized name.
     */
    public <V> Map<V, Integer> list(DSLContext dsl, MmdDictionaryCacheType<V> cacheType) {
        return dsl
                .selectFrom(this)
                .where(typeField.equal(cacheType.getDiscriminator()))
                .fetchMap(
                        record -> cacheType.getDeserializer().apply(record.get(nameField)),
                        record -> record.get(idField));
    }

    public <V> Integer insert(DSLContext dsl, MmdDictionaryCacheType<V> cacheType, V name) {
        // Insert then select: a duplicate is ignored rather than raising an error, so the
        // following select returns the id whether the row was just created or already present.
        insert(dsl, cacheType, name, GLOBAL_CONTEXT);
        return select(dsl, cacheType, name, GLOBAL_CONTEXT);
    }

    public <V> V select(DSLContext dsl, MmdDictionaryCacheType<V> cacheType, Integer value) {
        // fetchSingle throws when no global row has this id and type, instead of returning null.
        return dsl.select(nameField)
                .from(this)
                .where(typeField.equal(cacheType.getDiscriminator()))
                .and(idField.equal(value))
                .and(contextField.equal(GLOBAL_CONTEXT))
                .fetchSingle(r -> cacheType.getDeserializer().apply(r.get(nameField)));
    }

    private <V> Integer select(DSLContext dsl, MmdDictionaryCacheType<V> cacheType, V name, String context) {
        return dsl.select(idField)
                .from(this)
                .where(typeField.equal(cacheType.getDiscriminator()))
                .and(nameField.equal(cacheType.getSerializer().apply(name)))
                .and(contextField.equal(context))
                .fetchSingle(r -> r.get(idField));
    }

    private <V> void insert(DSLContext dsl, MmdDictionaryCacheType<V> cacheType, V name, String context) {
        // A clash on the type/name/context key turns this into a no-op.
        dsl.insertInto(this)
                .columns(typeField, nameField, contextField)
                .values(cacheType.getDiscriminator(), cacheType.getSerializer().apply(name), context)
                .onDuplicateKeyIgnore()
                .execute();
    }

    public <V> Select<Record1<Integer>> listIds(MmdDictionaryCacheType<V> cacheType, Collection<V> names) {
        // Returns an unexecuted subselect for embedding in larger SQL. Names are serialized so
        // they match the stored strings, and an empty collection produces an IN over no values,
        // which selects nothing.
        return DSL.select(idField)
                .from(this)
                .where(typeField.eq(cacheType.getDiscriminator()))
                .and(contextField.eq(GLOBAL_CONTEXT))
                .and(nameField.in(names.stream()
                        .map(name -> cacheType.getSerializer().apply(name))
                        .collect(Collectors.toList())));
    }

    @Override
    public Table<?> toMigrationTable() {
        // Same columns and key under the migration table name, without an alias.
        return new MmdDictionaryTable(getMigrationTableName(), null);
    }
}
