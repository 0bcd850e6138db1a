/*
 * Builds a SQL query that reports rows of a table whose child and parent dictionary references
 * form a pair missing from an allowed child-to-parent mapping. The mapping is computed per
 * validation context, serialized to strings and inlined as a VALUES table. The checked table is
 * inner-joined to two aliases of the dictionary table to turn both ids into names, and a left join
 * to the allowed pairs leaves nulls where no pair matches.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.one.metadata.support.validations.DatabaseTableValidator;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.ValidationContext;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class SubDictionaryValidator<E, F> implements DatabaseTableValidator {

    /**
     * Extra tags merged onto the default tags in getTags.
     */
    private final SystemValidator.SystemValidatorTags tags;

    @Getter
    private final Table<?> table;
    private final Field<String> recordKey;

    private final Field<?> childDictionaryReference;
    private final MmdDictionaryCacheType<E> childCacheType;

    private final Field<?> parentDictionaryReference;
    private final MmdDictionaryCacheType<F> parentCacheType;

    private final Function<ValidationContext, Map<E, F>> childToParentMapping;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        // Each map entry becomes a (child, parent) row serialized the same way names are stored,
        // so the rows compare equal to the dictionary name column.
        @SuppressWarnings("unchecked") Row2<String, String>[] compabible = this.childToParentMapping.apply(validationContext)
                .entrySet()
                .stream()
                .map(e -> DSL.row(childCacheType.getSerializer().apply(e.getKey()), parentCacheType.getSerializer().apply(e.getValue())))
                .toArray(Row2[]::new);
        Table<Record2<String, String>> compabibleTable = DSL
                .values(compabible)
                .asTable(DSL.name("compabible"), DSL.name("child"), DSL.name("parent"));

        MmdDictionaryTable child = new MmdDictionaryTable().as("child");
        MmdDictionaryTable parent = new MmdDictionaryTable().as("parent");

        Map<Condition, String> errors = new HashMap<>();
        // A null first column means the left join found no allowed pair; for example, with mapping
        // {A→X}, a row resolving to child A and parent Y gets this error.
        errors.put(compabibleTable.field(0).isNull(), "incompatible-parent-child");

        // The inner joins drop rows whose references are null or point to ids of another type, so
        // such rows are never reported by this validator.
        return DSL.select(this.recordKey,
                DatabaseValidator.when(errors))
                .from(this.table)
                .join(child).on(child.getIdField().eq((Field) this.childDictionaryReference), child.getTypeField().eq(this.childCacheType.getDiscriminator()))
                .join(parent).on(parent.getIdField().eq((Field) this.parentDictionaryReference), parent.getTypeField().eq(this.parentCacheType.getDiscriminator()))
                .leftJoin(compabibleTable)
                .on(compabibleTable.field(0, child.getNameField().getDataType()).eq(child.getNameField())
                        , compabibleTable.field(1, parent.getNameField().getDataType()).eq(parent.getNameField()))
                .where(DSL.or(errors.keySet()));
    }

    @NotNull
    @Override
    public String getValidatorName() {
        // The name is derived from the table and both reference fields, which distinguishes
        // validators on the same table.
        return SystemValidator.composeValidatorName(this.table, this.childDictionaryReference, this.parentDictionaryReference);
    }

    @NotNull
    @Override
    public SystemValidator.SystemValidatorTags getTags() {
        return DatabaseTableValidator.super.getTags().withTags(this.tags);
    }
}
