/*
 * Flags rows of a table whose column holds a value outside a set that is computed from the
 * validation context. getErrors returns one row per offending record, with its key and the code
 * "not-allowed-value". The validator name is built from the table and column. The tags combine the
 * table-derived ones with those passed in.
 */
package com.garnolor.one.metadata.support.validations;

import static org.jooq.impl.DSL.or;
import static org.jooq.impl.DSL.select;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.Table;

/**
 * Validates that values in a column are a member of an allowed set.
 */
@AllArgsConstructor
public class InListValidator<E> implements DatabaseTableValidator {
    private final SystemValidatorTags tags;
    @Getter
    private final Table<?> table;
    private final Field<String> recordKey;
    private final Field<E> field;
    /**
     * Applied again on every getErrors call, so the allowed set can differ from one context to the
     * next.
     */
    private final Function<ValidationContext, Collection<E>> allowedValues;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        final Map<Condition, String> errors = new HashMap<>();
        // The same condition labels each row through the CASE and filters rows in the WHERE, so
        // only rows that fail it are returned.
        errors.put(field.notIn(allowedValues.apply(validationContext)), "not-allowed-value");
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
