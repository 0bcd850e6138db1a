/*
 * Supplies publish and edit validation sessions that do nothing, for running with validations
 * turned off. Their collectors throw every change away. Publish validation returns
 * ValidationsResult.EMPTY, edit validation stores nothing, and deserialize turns no stored record
 * into a violation. Neither the transaction nor hcn is read.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.MdEditCoreTransactionImpl;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.EditValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.PublishValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.ValidationsSessionProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Disables validations.
 */
public class SkipValidationsValidationSessionProvider implements ValidationsSessionProvider {
    @Override
    public PublishValidationsSession createPublishSession(MdEditCoreTransactionImpl mdTransactionDb, Long hcn) {
        return new PublishValidationsSession() {
            @Override
            public ValidationsResult validatePublished() {
                // The shared EMPTY result is returned regardless of what was collected, since
                // nothing is ever collected.
                return ValidationsResult.EMPTY;
            }

            @Override
            public ChangeCollector getCollector() {
                // A lambda that drops its argument, so collecting costs nothing and keeps no
                // reference to the changes.
                return changes -> {
                    // Does not work on this since we just want to "disable" validations.
                };
            }
        };
    }

    @Override
    public EditValidationsSession createEditSession(MdEditCoreTransactionImpl mdTransactionDb) {
        // The transaction is ignored here too; nothing is written on validateAndStore.
        return new EditValidationsSession() {
            @Override
            public void validateAndStore() {
                // Does not work on this since we just want to "disable" validations.
            }

            @Override
            public ChangeCollector getCollector() {
                return changes -> {
                    // Does not work on this since we just want to "disable" validations.
                };
            }
        };
    }

    @Nullable
    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId,
            String constraintId,
            String constraintType,
            String code,
            String entityName,
            String propertyName,
            ConstraintViolationStore.ValidationGroup validationGroup) {
        // Always null, so stored violations of any group are not rebuilt by this provider.
        return null;
    }
}
