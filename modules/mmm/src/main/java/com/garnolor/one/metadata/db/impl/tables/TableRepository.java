/*
 * Finds database tables by name within the qualifier, such as a schema, that the connection places
 * new tables in. create learns that qualifier by creating a throwaway table, reading it back
 * through Meta and dropping it again. findTable then puts that qualifier in front of each declared
 * table's unqualified name.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Meta;
import org.jooq.Name;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

/**
 * The constructor is private, so instances come only from create.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class TableRepository {

    private final Meta meta;
    private final Name qualifier;

    @Nullable
    public Table<?> findTable(Table<?> table) {
        final var qualifiedName = this.qualifier.append(table.getUnqualifiedName());
        return findTableByName(this.meta, qualifiedName);
    }

    @Nullable
    private static Table<?> findTableByName(Meta meta, Name qualifiedName) {
        final var tables = meta.getTables(qualifiedName);
        // No match yields null, which TableDifferenceChecker reads as a table that does not exist.
        if (tables.isEmpty()) {
            return null;
        }
        // More than one match means the name is ambiguous, so the lookup fails rather than picking
        // one.
        if (tables.size() > 1) {
            throw new IllegalStateException("Too many tables found for " + qualifiedName + ": " + tables);
        }
        return tables.get(0);
    }

    public static TableRepository create(DSLContext dsl) {
        return withRandomTable(dsl, name -> {
            final var meta = dsl.meta();
            final var qualifier =  extractTableQualifier(meta, name);
            return new TableRepository(meta, qualifier);
        });
    }

    private static <T> T withRandomTable(DSLContext dsl, Function<Name, T> work) {
        // A random UUID name keeps the probe table from clashing with any real table.
        final var name = DSL.name(UUID.randomUUID().toString());
        dsl.createTable(name)
           .column(DSL.name("col"), SQLDataType.INTEGER)
           .execute();
        // The finally block drops the probe table even when the work throws.
        try {
            return work.apply(name);
        } finally {
            dsl.dropTable(name).execute();
        }
    }

    @Nonnull
    private static Name extractTableQualifier(Meta meta, Name name) {
        final var table = findTableByName(meta, name);
        if (table == null) {
            throw new IllegalStateException("Couldn't find just created table.");
        }
        // If the database reports the probe table with a qualifier, that qualifier is reused for
        // every later lookup.
        if (table.getQualifiedName().qualified()) {
            return table.getQualifiedName().qualifier();
        }
        return DSL.name((Name)null);
    }
}
