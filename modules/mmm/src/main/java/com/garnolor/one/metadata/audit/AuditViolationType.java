/*
 * Four constants that implement the audit Violation interface, one per violation kind.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.audit.Violation;

public enum AuditViolationType implements Violation {
    NO_PERMISSION,
    NOT_EXISTS,
    UNDER_POLICY,
    EXCEPTION
}
