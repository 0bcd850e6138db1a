/*
 * Gives access to constraint-violation storage scoped to one node instance, where stored
 * ConstraintViolation records can be removed by matching criteria or added one at a time.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;

public interface ConstraintViolationStore {

    NodeConstraintViolationsStore getStore(IMmdNodeInstance nodeInstance);

    interface NodeConstraintViolationsStore {
        void deleteViolations(Collection<Id> ids, ValidationGroup validationGroup, String entityName, String propertyName);

        void insertViolation(ConstraintViolation violation);
    }

    /**
     * Violations are grouped by kind of check, and deleteViolations targets a single group per
     * call.
     */
    enum ValidationGroup {
        ROW, UNIQUE_KEY, PARENT_EXISTS, REFERENCED_NODE_EXISTS, MMD_MODEL_VALID, WORKFLOW_CONFIGURATION_VALID
    }
}
