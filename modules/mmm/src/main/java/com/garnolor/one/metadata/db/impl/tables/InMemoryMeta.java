/*
 * Builds a snapshot of table metadata when it is constructed. For each table the container hands
 * over, the constructor resolves the jOOQ Table through a TableRepository and stores that table
 * along with its fields, indexes and unique keys in collections keyed by the Table. The name-based
 * getters then scan these collections, comparing each stored table's getName() with the requested
 * name. Lombok @Value makes the collections private and final and generates getters for them.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Value;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Index;
import org.jooq.Table;
import org.jooq.UniqueKey;

@Value
public class InMemoryMeta {
    List<Table<?>> tables = new ArrayList<>();
    Map<Table<?>, List<Field>> fields = new HashMap<>();
    Map<Table<?>, List<Index>> indexes = new HashMap<>();
    Map<Table<?>, List<? extends UniqueKey<?>>> keys = new HashMap<>();

    public InMemoryMeta(DSLContext dsl, MmdDbTablesContainer tablesContainer) {
        TableRepository tableRepository = TableRepository.create(dsl);
        tablesContainer.forEachTable(t -> {
            Table<?> metaTable = tableRepository.findTable(t);
            tables.add(metaTable);
            // The raw List cast is needed because fieldStream() yields Field<?> elements while the
            // map's value type is a raw List<Field>.
            fields.put(metaTable, (List) metaTable.fieldStream().collect(Collectors.toList()));
            indexes.put(metaTable, metaTable.getIndexes());
            keys.put(metaTable, metaTable.getKeys());
        });

    }

    public Table<?> getTableForName(String tableName) {
        // Returns the first stored table whose name matches exactly, or null when no table
        // matches.
        return tables.stream().filter(t -> t.getName().equals(tableName)).findFirst().orElse(null);
    }

    public List<Field> getFieldsForTable(String tableName) {
        // Every entry whose table name matches contributes its fields, so two tables with the same
        // name have their fields concatenated. An unknown name yields an empty list, not null.
        return fields.entrySet().stream().filter(es -> es.getKey().getName().equals(tableName)).flatMap(es -> es.getValue().stream()).collect(Collectors.toList());
    }

    public List<? extends UniqueKey<?>> getKeysForTable(String tableName) {
        // Uses the same name matching as getFieldsForTable: keys from all matching tables are
        // merged, and an unknown name gives an empty list.
        return keys.entrySet().stream().filter(es -> es.getKey().getName().equals(tableName)).flatMap(es -> es.getValue().stream()).collect(Collectors.toList());
    }

    public List<Index> getIndexesForTable(String tableName) {
        return indexes.entrySet().stream().filter(es -> es.getKey().getName().equals(tableName)).flatMap(es -> es.getValue().stream()).collect(Collectors.toList());
    }
}
