/*
 * Defines the contract for a named system validator, with default naming and tagging, a helper
 * that joins named parts into a validator name, and a set-based tag holder. withTags always
 * returns a new SystemValidatorTags built from a copy, and the receiver is left unchanged.
 * unknownSystemValidator builds a validator for a bare name that carries an extra error tag.
 */
package com.garnolor.one.metadata.support.validations;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.jooq.Named;

public interface SystemValidator {

    String DELIMITER = ",";

    @Nonnull
    default String getValidatorFactoryName() {
        return getClass().getSimpleName();
    }

    @Nonnull
    String getValidatorName();

    @Nonnull
    default SystemValidatorTags getTags() {
        // By default a validator carries exactly one tag, built from the validator itself.
        return SystemValidatorTags.of(SystemValidatorTag.ofValidator(this));
    }

    /**
     * Joins part names with a hyphen, so parts named orders and status give orders-status.
     */
    static String composeValidatorName(Named... parts) {
        return Arrays.stream(parts)
                .map(Named::getName)
                .collect(Collectors.joining("-"));
    }

    @AllArgsConstructor
    @lombok.Getter
    class SystemValidatorTags {
        private final Set<SystemValidatorTag> tags;

        public static SystemValidatorTags of(SystemValidatorTag... tags) {
            // Copying into a HashSet drops duplicate tags, and List.of rejects null elements.
            return new SystemValidatorTags(new HashSet<>(List.of(tags)));
        }

        public SystemValidatorTags withTags(SystemValidatorTag... tags) {
            // Copies first so the receiver's set is untouched, and the result is the union of both
            // tag sets.
            SystemValidatorTags systemValidatorTags = new SystemValidatorTags(new HashSet<>(this.tags));
            systemValidatorTags.tags.addAll(List.of(tags));
            return systemValidatorTags;
        }

        public SystemValidatorTags withTags(SystemValidatorTags tags) {
            SystemValidatorTags systemValidatorTags = new SystemValidatorTags(new HashSet<>(this.tags));
            systemValidatorTags.tags.addAll(tags.tags);
            return systemValidatorTags;
        }
    }

    /**
     * Builds a validator that knows only its name and carries the default tag plus the UNKNOWN
     * error tag.
     */
    static SystemValidator unknownSystemValidator(String validatorName) {
        return new SystemValidator() {
            @Override
            @Nonnull
            public String getValidatorName() {
                return validatorName;
            }

            @Override
            @Nonnull
            public SystemValidatorTags getTags() {
                return SystemValidator.super.getTags().withTags(SystemValidatorTag.ofError(SystemValidatorTag.Error.UNKNOWN));
            }
        };
    }
}
