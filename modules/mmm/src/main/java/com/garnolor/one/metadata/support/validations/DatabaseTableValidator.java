package com.garnolor.one.metadata.support.validations;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.jooq.Table;

/**
 * Describes a {@link SystemValidator} verifying data in the service's DB. This interface has specific tags derived from
 * the validated table.
 */
public interface DatabaseTableValidator extends DatabaseValidator {
    @Nonnull
    Table<?> getTable();

    /**
     * Adds tags for the validated table and its table type on top of the generic database
     * validator tags.
     */
    @Override
    @NotNull
    default SystemValidatorTags getTags() {
        return DatabaseValidator.super.getTags()
                .withTags(
                        SystemValidatorTag.ofTable(getTable()),
                        SystemValidatorTag.ofTableType(getTable())
                );
    }
}
