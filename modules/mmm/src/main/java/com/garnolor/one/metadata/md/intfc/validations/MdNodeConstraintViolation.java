/*
 * Describes one constraint failure on a metadata node: the node, the constraint id and type, the
 * failure code and entity name, plus optionally one or several property names. Only the three
 * factories can create instances, and each sets additionalInfoType to match which property field
 * it fills. Callers should therefore branch on that type instead of testing fields for null.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.intfc.Id;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class MdNodeConstraintViolation {

    /**
     * Fills only propertyName; propertyNames stays null.
     */
    public static MdNodeConstraintViolation propertyType(
        Id nodeId,
        String constraintId,
        String constraintType,
        String code,
        String entityName,
        String propertyName) {
        return new MdNodeConstraintViolation(nodeId, constraintId, constraintType, code, entityName, propertyName, null, ConstraintViolationAdditionalInfoType.PROPERTY);
    }

    /**
     * Fills only propertyNames; propertyName stays null.
     */
    public static MdNodeConstraintViolation propertiesType(
        Id nodeId,
        String constraintId,
        String constraintType,
        String code,
        String entityName,
        String[] propertyNames) {
        return new MdNodeConstraintViolation(nodeId, constraintId, constraintType, code, entityName, null, propertyNames, ConstraintViolationAdditionalInfoType.PROPERTIES);
    }

    /**
     * Leaves both property fields null, for a failure on the node as a whole.
     */
    public static MdNodeConstraintViolation nodeType(
        Id nodeId,
        String constraintId,
        String constraintType,
        String code,
        String entityName) {
        return new MdNodeConstraintViolation(nodeId, constraintId, constraintType, code, entityName, null, null, ConstraintViolationAdditionalInfoType.NODE);
    }

    private final Id nodeId;

    private final String constraintId;
    private final String constraintType;
    private final String code;
    private final String entityName;
    /**
     * Additional info depending on the type of constraint
     */
    @Nullable
    private final String propertyName;

    @Nullable
    private final String[] propertyNames;

    private final ConstraintViolationAdditionalInfoType additionalInfoType;

    public static enum ConstraintViolationAdditionalInfoType {
        NODE,
        PROPERTY,
        PROPERTIES
    }
}
