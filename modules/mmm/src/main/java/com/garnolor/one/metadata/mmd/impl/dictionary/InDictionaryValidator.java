/*
 * Builds a database validation query that finds rows whose dictionary reference is broken. The
 * validated table is left-joined to the dictionary table on the reference column. A condition is
 * collected for each failure kind, each mapped to an error code. The selected rows are the record
 * key plus the code of the failing condition, filtered to rows where at least one condition holds.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.one.metadata.support.validations.DatabaseTableValidator;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class InDictionaryValidator<E> implements DatabaseTableValidator {

    /**
     * Extra tags, merged over the interface's default tags in getTags.
     */
    private final SystemValidator.SystemValidatorTags tags;
    @Getter
    private final Table<?> table;
    private final Field<String> recordKey;
    private final Field<?> dictionaryReference;
    private final MmdDictionaryCacheType<E> cacheType;
    @Nullable
    private final Function<ValidationContext, ? extends Collection<? extends E>> allowedValues;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        MmdDictionaryTable dictionaryTable = new MmdDictionaryTable();

        Map<Condition, String> errors = new HashMap<>();
        // A dangling reference joins no dictionary row, so the id is null. The type and name
        // comparisons then yield SQL null and cannot match, which leaves this check to catch the
        // case.
        errors.put(dictionaryTable.getIdField().isNull(), "missing-dictionary-record");
        // A reference to an entry of another dictionary kind, such as a NODE id where PATH is
        // expected, fails this check.
        errors.put(dictionaryTable.getTypeField().ne(cacheType.getDiscriminator()), "wrong-dictionary-type");

        if (allowedValues != null) {
            // A raw-typed copy lets the serializer be applied to values of type E without generic
            // conflicts.
            MmdDictionaryCacheType cacheType = this.cacheType;
            Function<E, String> serializer = cacheType.getSerializer();
            // Allowed values are serialized with the cache type's serializer, so they compare
            // against the stored string names.
            Set<String> allowedNames = ((Collection<E>) allowedValues.apply(validationContext)).stream().map(serializer)
                    .collect(Collectors.toSet());
            errors.put(dictionaryTable.getNameField().notIn(allowedNames), "not-allowed-dictionary-name");
        }

        // The OR over every error condition keeps only failing rows. DatabaseValidator.when turns
        // the condition-to-code map into the second column.
        return DSL.select(
                        recordKey,
                        DatabaseValidator.when(errors)
                )
                .from(table)
                .leftJoin(dictionaryTable)
                .on(dictionaryTable.getIdField().eq((Field) dictionaryReference))
                .where(DSL.or(errors.keySet()));
    }

    @NotNull
    @Override
    public String getValidatorName() {
        // The name is derived from the table and the reference column, so validators on different
        // columns of one table stay distinct.
        return SystemValidator.composeValidatorName(table, dictionaryReference);
    }

    @NotNull
    @Override
    public SystemValidator.SystemValidatorTags getTags() {
        return DatabaseTableValidator.super.getTags().withTags(tags);
    }

}
