/*
 * Checks getColumnDifference on derived tables built from inline selects, where the aliases give
 * the column names and the inline values give the column types.
 */
package com.garnolor.one.metadata.db.impl.tables;

import static org.assertj.core.api.Assertions.assertThat;

import org.jooq.Table;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.junit.jupiter.api.Test;

/**
 * The column difference of a required (model) table against the existing database table.
 */
class TableDifferenceCheckerTest {

    @Test
    void columnOnlyInRequiredTableIsMissingAndIncompatible() {
        Table<?> required = DSL.select(DSL.inline(1).as("id"), DSL.inline("x").as("name")).asTable("required");
        Table<?> existing = DSL.select(DSL.inline(1).as("id")).asTable("existing");

        // The existing table is the first argument and the required table is the second.
        var difference = TableDifferenceChecker.getColumnDifference(existing, required);

        // Only "name" is absent from the existing table; "id" is in both with the same type and
        // appears in no list.
        assertThat(difference.getMissing()).extracting(TableDifferenceChecker.Column::getName).containsExactly("name");
        assertThat(difference.getExtra()).isEmpty();
        // A single missing column is enough to make the difference incompatible.
        assertThat(difference.isCompatible()).isFalse();
    }

    @Test
    void mismatchedColumnKeepsRequiredAndExistingTypes() {
        Table<?> required = DSL.select(DSL.inline("x").as("name")).asTable("required");
        // The names match but the types differ: inline("x") is typed VARCHAR and inline(1) is
        // INTEGER, and the mismatch must keep both.
        Table<?> existing = DSL.select(DSL.inline(1).as("name")).asTable("existing");

        var difference = TableDifferenceChecker.getColumnDifference(existing, required);

        assertThat(difference.getMismatched()).singleElement().satisfies(m -> {
            assertThat(m.getRequiredType()).isEqualTo(SQLDataType.VARCHAR);
            assertThat(m.getExistingType()).isEqualTo(SQLDataType.INTEGER);
        });
    }
}
