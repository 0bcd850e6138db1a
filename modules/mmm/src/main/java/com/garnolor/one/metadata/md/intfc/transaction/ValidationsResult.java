/*
 * The outcome of validation: constraint violations are grouped by a key describing the constraint,
 * code, property and entity, and each group maps to the affected ids. EMPTY represents success.
 * throwExceptionIfFails turns a failing result into a ValidationsResultException.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public interface ValidationsResult {

    boolean containsConstraintViolations();

    Map<ConstraintViolationGroupingKey, Ids> getConstraintViolations();

    interface Ids {
        Set<Id> getIds();

        int getTotalCount();
    }

    interface ConstraintViolationGroupingKey {
        String getConstraintId();

        String getConstraintType();

        String getCode();

        String getPropertyName();

        String[] getPropertyNames();

        String getEntityName();
    }


    /**
     * A shared no-violation result; throwExceptionIfFails never throws for it.
     */
    ValidationsResult EMPTY = new ValidationsResult() {
        @Override
        public boolean containsConstraintViolations() {
            return false;
        }

        @Override
        public Map<ConstraintViolationGroupingKey, Ids> getConstraintViolations() {
            return Collections.emptyMap();
        }
    };

    /**
     * Decides only by containsConstraintViolations, not by whether the map is empty.
     */
    default void throwExceptionIfFails() {
        if (containsConstraintViolations()) {
            throw new ValidationsResultException(getConstraintViolations());
        }
    }

}
