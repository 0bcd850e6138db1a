/*
 * Wraps a FetchTransactionImpl so that the CRUD, single-node and root-nodes fetches report READ
 * access to an AuditViolationService once their futures complete. Deep-shape, compare and identity
 * fetches are handed straight to the wrapped transaction with no auditing. Each audited call
 * starts the wrapped fetch and attaches a completion callback. That callback audits any exception
 * first, then checks for violations against the wrapped transaction's getTransaction() value. Both
 * collaborators are supplied through the generated all-arguments constructor.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.metadata.audit.violation.AuditViolationService;
import com.garnolor.one.metadata.fetch.DeepShapeListSelector;
import com.garnolor.one.metadata.fetch.DeepShapeSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.concurrent.Future;

import lombok.AllArgsConstructor;

/**
 * Delegating implementation of {@link FetchTransaction} that audits READ operations and checks audit violations.
 */
@AllArgsConstructor
public class AuditFetchTransaction implements FetchTransaction {

    /**
     * Performs every fetch; its getTransaction() is read inside each completion callback, not when
     * the fetch is started.
     */
    private final FetchTransactionImpl fetchTransaction;

    /**
     * Receives both the exception reports and the violation checks, always tagged as READ.
     */
    private final AuditViolationService auditViolationService;

    @Override
    public Future<FutureFetch.CrudResult> fetch(FetchRequirements.CrudRequirements crudRequirements) {
        // The callback runs once the wrapped future finishes; under whenComplete semantics the
        // returned future keeps the original result or failure unless the callback itself throws.
        return fetchTransaction.fetch(crudRequirements).whenComplete((node, t) -> {
            if (t != null) {
                auditViolationService.auditException(crudRequirements, t, AuditedActionType.READ);
            }
            // Runs on both paths: after a failure the exception is audited first and the violation
            // check still follows, receiving whatever result value the callback was given.
            auditViolationService.checkViolation(crudRequirements, node, AuditedActionType.READ, fetchTransaction.getTransaction());
        });
    }

    @Override
    public Future<FutureFetch.Node> fetch(FetchRequirements.NodeRequirements nodeRequirements, Id id) {
        // Same pattern as the CRUD fetch, with the requested id passed to both the exception audit
        // and the violation check.
        return fetchTransaction.fetch(nodeRequirements, id).whenComplete((nodes, t) -> {
            if (t != null) {
                auditViolationService.auditException(nodeRequirements, id, t, AuditedActionType.READ);
            }
            auditViolationService.checkViolation(nodeRequirements, id, nodes, AuditedActionType.READ, fetchTransaction.getTransaction());
        });
    }

    @Override
    public Future<ListResult<FutureFetch.Node>> fetch(FetchRequirements.RootNodesRequirements nodesRequirements) {
        return fetchTransaction.fetch(nodesRequirements).whenComplete((nodes, t) -> {
            if (t != null) {
                auditViolationService.auditException(nodesRequirements, t, AuditedActionType.READ);
            }
            auditViolationService.checkViolation(nodesRequirements, nodes, AuditedActionType.READ, fetchTransaction.getTransaction());
        });
    }

    /**
     * Deep-shape selection returns its value directly, not a future, and is passed through without
     * any audit or violation check.
     */
    public <S> S fetch(DeepShapeSelector<S> deepShapeSelector) {
        return fetchTransaction.fetch(deepShapeSelector);
    }

    public <S> ListResult<S> fetch(DeepShapeListSelector<S> deepShapeListSelector) {
        return fetchTransaction.fetch(deepShapeListSelector);
    }

    /**
     * Compare fetches are not audited; the future from the wrapped transaction is returned
     * unchanged.
     */
    @Override
    public Future<CompareListResult<FutureFetch.ComparedNode>> fetch(FetchRequirements.CompareNodesRequirements compareNodesRequirements,
                                                         CompareSessionInfo.CompareSessionId sessionId,
                                                         FetchRequirements.CompareInitialSelector compareInitialSelector) {
        return fetchTransaction.fetch(compareNodesRequirements, sessionId, compareInitialSelector);
    }

    /**
     * Identity listing is forwarded as is, so reading identities leaves no audit entry here.
     */
    public Future<ListResult<UsersManagement.Identity>> fetch(FetchRequirements.AllIdentityRequirements identityRequirements) {
        return fetchTransaction.fetch(identityRequirements);
    }
}
