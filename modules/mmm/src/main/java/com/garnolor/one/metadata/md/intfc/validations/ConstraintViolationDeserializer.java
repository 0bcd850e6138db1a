package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.intfc.Id;

import javax.annotation.Nullable;

/**
 * Rebuilds a node constraint violation from its stored fields.
 */
public interface ConstraintViolationDeserializer {

    /**
     * Deserializes a constraint violation.
     * @param metadataTypeId Metadata ID of the entity whose property triggered a constraint violation.
     * @param constraintType ID of the metadata type defining the constraint.
     * @param constraintId ID of the constraint.
     * @param violationCode Code of the constraint violation.
     * @param entityName Name of the entity whose property triggered a constraint violation.
     * @param propertyName Name of a property, whose value triggered a constraint violation.
     * @param validationGroup Validation Group of the constraint violation.
     */
    @Nullable
    MdNodeConstraintViolation deserialize(Id metadataTypeId,
                                           String constraintType,
                                           String constraintId,
                                           String violationCode,
                                           String entityName,
                                           String propertyName,
                                           ConstraintViolationStore.ValidationGroup validationGroup);
}
