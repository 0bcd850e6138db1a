/*
 * Eight constants that implement the audit Action interface, naming the kinds of audited action.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.audit.Action;

public enum AuditedActionType implements Action {
    CREATE,
    READ,
    UPDATE,
    DELETE,
    OPERATION,
    FINISH_SUCCESS,
    FINISH_FAIL,
    EXCEPTION
}
