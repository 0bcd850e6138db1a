/*
 * Reports constraint violations from a publish, grouped by a key of constraint id, type, code,
 * property name and entity name. Each key maps to the affected Ids and a total count.
 */
package com.garnolor.one.client;

import java.util.Map;
import java.util.Set;

public interface PublishResult {

    boolean containsConstraintViolations();

    Map<ConstraintViolationKey, Ids> getConstraintViolations();

    interface ConstraintViolationKey {
        String getConstraintId();

        String getConstraintType();

        String getCode();

        String getPropertyName();

        String getEntityName();
    }

    interface Ids {
        Set<Id> getIds();

        int getTotalCount();
    }
}
