/*
 * Renders literals, IN lists and concatenations into SQL fragments, either as "?" markers with
 * bind values or as inlined SQL. The shared state is the connection, whose DSL does the rendering
 * and decides how an IN list is built, and a provider mapping each ScalarType to a jOOQ data type.
 * The structures provider and connection are exposed to this package so source-specific renderers
 * can reuse them.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;

import java.util.ArrayList;
import java.util.Collection;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * Renders values that are common for the `draft` and `compare` source.
 */
@Slf4j
@AllArgsConstructor
public class MmdCommonToSQLRenderer {
    @Getter(AccessLevel.PACKAGE)
    private final MmdDbStructuresProvider dbStructuresProvider;
    @Getter(AccessLevel.PACKAGE)
    private final DbConnection dbConnection;
    private final ScalarTypeContainer.ScalarDataTypeProvider dataTypes;

    <T> MmdSelectPlaceholder.PlaceholderSerialized renderInList(
            Collection<? extends T> literalValues,
            ScalarType<T> scalarType) {

        // The connection's InList decides the shape: a non-null values collection means one "?"
        // per literal, a null one means a subquery over its table.
        DbConnection.InList<T> inList = dbConnection.createInList(literalValues, dataTypes.getDataType(scalarType));
        Collection<?> values = inList.getValues();

        StringBuilder builder = new StringBuilder();
        Collection<Object> variables = new ArrayList<>();

        if (values != null) {
            boolean first = true;
            // The loop walks the original literalValues; values only serves as the switch. For
            // literals 1, 2, 3 the fragment is "?,?,?" with three variables, one per renderLiteral
            // call.
            for (T value : literalValues) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                MmdSelectPlaceholder.PlaceholderSerialized ps = renderLiteral(value, scalarType);
                builder.append(ps.getSqlFragment());
                variables.addAll(ps.getVariables());
            }
        } else {
            // This branch adds no variables; the subquery is rendered with its values inlined.
            renderLiteralInTableSelect(builder, inList.getTable());
        }

        return new MmdSelectPlaceholder.PlaceholderSerialized(
                builder.toString(),
                variables.toArray(Object[]::new));
    }

    <T> MmdSelectPlaceholder.PlaceholderSerialized renderLiteral(T literal, ScalarType<T> scalarType) {
        if (literal == null) {
            // Null or mistyped literals are only logged, with a fresh exception to capture the
            // stack; rendering still goes ahead.
            log.warn("Null literal in search; type {}", scalarType, new RuntimeException());

        } else if (!scalarType.getBackingClass().isInstance(literal)) {
            log.warn("Wrong type of literal in search; type {}, was {}", scalarType, literal.getClass(), new RuntimeException());
        }

        // The literal, wrapped as an inline value of the scalar type's data type, is the single
        // variable behind the "?".
        Object value = DSL.inline(literal, this.dataTypes.getDataType(scalarType));
        return new MmdSelectPlaceholder.PlaceholderSerialized("?", value);
    }

    private void renderLiteralInTableSelect(StringBuilder builder, DbConnection.InListTable<?> valuesInTable) {
        builder.append(dsl().renderInlined(dsl().select(valuesInTable.getValueField()).from(valuesInTable)));
    }

    String renderConcat(Field<?>[] fields, String separator) {
        final var builder = new StringBuilder();
        // The separator is used only when there are no fields: zero fields with "/" render the
        // inlined string literal for "/", otherwise the fields are concatenated directly.
        if (fields.length > 0) {
            final var concatField = DSL.concat(fields);
            final var concatSql = dsl().renderInlined(concatField);
            builder.append(concatSql);
        } else {
            builder.append(dsl().renderInlined(DSL.value(separator)));
        }
        return builder.toString();
    }

    private DSLContext dsl() {
        return this.dbConnection.getDsl();
    }}
