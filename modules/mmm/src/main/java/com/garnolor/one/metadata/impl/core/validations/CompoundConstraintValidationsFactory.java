/*
 * Combines the specific validation factories into one. Deserialization asks them in turn and takes
 * the first match, while session creation builds a session from every factory and wraps them
 * together. The list is filled once in the constructor, and its order decides which factory wins a
 * deserialization and the order the sessions are held in.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

public class CompoundConstraintValidationsFactory implements DbValidationFactory {

    private final Collection<DbValidationFactory> validationsFactories = new ArrayList<>();

    public CompoundConstraintValidationsFactory(
            IMmdModel mmdModel,
            boolean validateWorkflows,
            ValidatorContainer validatorContainer,
            MmdModelFactory mmdModelFactory
    ) {
        validationsFactories.add(new ParentExistsValidationFactory());
        this.validationsFactories.add(new ReferencedObjectExistsValidationFactory());
        this.validationsFactories.add(new RowValidationFactory(validatorContainer));
        this.validationsFactories.add(new UniqueKeyValidationFactory(mmdModel));
        this.validationsFactories.add(new MmdModelValidationFactory(mmdModel, mmdModelFactory));
        // Workflow validation joins the list only when requested, and then as the last entry.
        if (validateWorkflows) {
            this.validationsFactories.add(new WorkflowValidationFactory(mmdModel));
        }
    }

    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code,
                                                 String entityName, String propertyName,
                                                 ConstraintViolationStore.ValidationGroup validationGroup) {
        MdNodeConstraintViolation v = null;
        // Factories are tried in the order they were added; a null result moves on to the next
        // factory, and the first non-null one ends the loop, so a later factory is consulted only
        // when every earlier one returned null.
        for (DbValidationFactory d : validationsFactories) {
            v = d.deserialize(nodeId, constraintId, constraintType, code, entityName, propertyName, validationGroup);
            if (v != null) break;
        }

        // When every factory returned null, a generic node-type violation is built from the same
        // values; propertyName and validationGroup are not passed to it.
        return Objects.requireNonNullElse(v, MdNodeConstraintViolation.nodeType(nodeId, constraintId, constraintType, code, entityName));
    }

    @Override
    public ValidationSession createSession(ValidationTransactionImpl validationTransaction, ValidationPoint validationPoint) {
        return new ValidationSessionContainer(
                validationsFactories.stream()
                        .map(factory -> factory.createSession(validationTransaction, validationPoint))
                        .collect(Collectors.toList())
        );
    }
}
