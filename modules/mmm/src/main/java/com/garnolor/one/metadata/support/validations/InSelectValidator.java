/*
 * Flags rows of a table whose column holds a value that a given select does not return. getErrors
 * pairs each offending record's key with "not-allowed-value", using one condition both as the CASE
 * label and as the WHERE filter. The name is built from the table and column, and the given tags
 * are added to the table-derived ones.
 */
package com.garnolor.one.metadata.support.validations;

import static org.jooq.impl.DSL.or;
import static org.jooq.impl.DSL.select;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.Table;

/**
 * Validates that values in a column are a member of an allowed set represented by a {@link Select}.
 */
@AllArgsConstructor
public class InSelectValidator<E> implements DatabaseTableValidator {
    private final SystemValidatorTags tags;
    @Getter
    private final Table<?> table;
    private final Field<String> recordKey;
    private final Field<E> field;
    /**
     * Used as a NOT IN subquery, so the database computes the allowed set each time the error
     * select runs.
     */
    private final Select<Record1<E>> allowedValues;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        final Map<Condition, String> errors = new HashMap<>();
        errors.put(field.notIn(allowedValues), "not-allowed-value");
        return select(recordKey, DatabaseValidator.when(errors))
                .from(table)
                .where(or(errors.keySet()));
    }

    @Override
    @NotNull
    public String getValidatorName() {
        return SystemValidator.composeValidatorName(table, field);
    }

    @Override
    @NotNull
    public SystemValidator.SystemValidatorTags getTags() {
        return DatabaseTableValidator.super.getTags().withTags(tags);
    }
}
