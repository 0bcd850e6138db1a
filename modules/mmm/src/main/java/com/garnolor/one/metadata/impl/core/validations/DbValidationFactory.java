/*
 * Defines a factory that turns stored violation fields back into violations and creates validation
 * sessions for a transaction at a given validation point.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationDeserializer;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;

import javax.annotation.Nonnull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

public interface DbValidationFactory extends ConstraintViolationDeserializer {

    ValidationSession createSession(ValidationTransactionImpl validationTransaction, ValidationPoint validationPoint);

    @Value
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    public static class ValidationPoint {
        /**
         * A non-null hcn means validating published state at that number; null, as made by draft,
         * means draft validation. The private constructor leaves the two factory methods as the
         * only way to build one.
         */
        Long hcn;

        public boolean isPublishedOnly() {
            return hcn != null;
        }

        public static ValidationPoint atHcn(@Nonnull Long hcn) {
            return new ValidationPoint(hcn);
        }

        public static ValidationPoint draft() {
            return new ValidationPoint(null);
        }
    }
}
