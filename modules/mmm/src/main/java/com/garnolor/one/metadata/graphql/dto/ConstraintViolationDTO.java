/*
 * Lets one node constraint violation serve as the GraphQL node, properties and single-property
 * violation types at once. It does this by forwarding every getter directly to the wrapped
 * violation.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.constraints.NodeConstraintViolationTypeGT;
import com.garnolor.one.metadata.graphql.types.constraints.PropertiesConstraintViolationTypeGT;
import com.garnolor.one.metadata.graphql.types.constraints.PropertyConstraintViolationTypeGT;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;

@AllArgsConstructor(onConstructor = @__({@ConstructorProperties("violation")}))
public class ConstraintViolationDTO implements NodeConstraintViolationTypeGT, PropertiesConstraintViolationTypeGT, PropertyConstraintViolationTypeGT {
    private final MdNodeConstraintViolation violation;

    @Override
    public String getConstraintId() {
        return violation.getConstraintId();
    }

    // The GraphQL type is read from the violation's constraint type.
    @Override
    public String getType() {
        return violation.getConstraintType();
    }

    @Override
    public String getCode() {
        return violation.getCode();
    }

    // Both the single property name and the names array are exposed, so the same object fits
    // single-property and multi-property violation types.
    @Override
    public String getPropertyName() {
        return violation.getPropertyName();
    }

    @Override
    public String[] getPropertyNames() {
        return violation.getPropertyNames();
    }

    // The additional info type is passed through as the violation's own enum value.
    @Override
    public MdNodeConstraintViolation.ConstraintViolationAdditionalInfoType getAdditionalInfoType() {
        return violation.getAdditionalInfoType();
    }
}
