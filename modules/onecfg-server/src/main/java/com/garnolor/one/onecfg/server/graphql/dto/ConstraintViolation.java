/*
 * Deprecated read-only GraphQL output object that describes one broken constraint by id, type,
 * code and property name. No field is checked, so any of them may be null.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;

import lombok.Builder;

@Deprecated
public class ConstraintViolation {
    private final String constraintId;
    private final String constraintType;
    private final String code;
    private final String propertyName;

    @GraphQLField("constraintId")
    public String getConstraintId() {
        return constraintId;
    }

    @GraphQLField("constraintType")
    public String getConstraintType() {
        return constraintType;
    }

    @GraphQLField("code")
    public String getCode() {
        return code;
    }

    @GraphQLField("propertyName")
    public String getPropertyName() {
        return propertyName;
    }

    @Builder
    ConstraintViolation(final String constraintId, final String constraintType, final String code, final String propertyName) {
        this.constraintId = constraintId;
        this.constraintType = constraintType;
        this.code = code;
        this.propertyName = propertyName;
    }

}
