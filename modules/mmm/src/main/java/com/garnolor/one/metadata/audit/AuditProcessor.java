/*
 * Declares the audit contract: operation auditing wraps a unit of work given as a Supplier or
 * Runnable, and asset auditing records ids under an action with an optional violation.
 * Implementations supply the abstract methods that take a string name or a node stream. The
 * default methods only derive that name from a node and fill in a null violation before delegating
 * to them.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public interface AuditProcessor {

    /**
     * Lets callers ask whether auditing is active.
     */
    boolean isAuditEnabled();

    <T> T auditOperation(AuditedActionType action, String operation, String nodeName, Supplier<T> op);
    void auditOperation(AuditedActionType action, String operation, String nodeName, Runnable op);

    /**
     * For IMmdNode arguments the name logged is that of the node's root super node, not of the
     * node itself, so the node must be non-null.
     */
    default <T> T auditOperation(AuditedActionType action, String operation, IMmdNode node, Supplier<T> op) {
        return auditOperation(action, operation, node.getRootSuperNode().getName(), op);
    }
    default void auditOperation(AuditedActionType action, String operation, IMmdNode node, Runnable op) {
        auditOperation(action, operation, node.getRootSuperNode().getName(), op);
    }

    void auditAsset(String assetName, Id id, AuditedActionType action, @Nullable AuditViolationType violation);

    /**
     * Leaves the violation null, so the entry is recorded without a violation type.
     */
    default void auditAsset(String assetName, Id id, AuditedActionType action) {
        auditAsset(assetName, id, action, null);
    }

    default void auditAsset(IMmdNode node, Id id, AuditedActionType action) {
        auditAsset(node.getRootSuperNode().getName(), id, action);
    }

    /**
     * An IMdNode is resolved through its concrete type, which selects the IMmdNode overload. The
     * asset name therefore becomes the concrete type's root super node name, while the id is the
     * node's own id.
     */
    default void auditAsset(IMdNode node, AuditedActionType action) {
        auditAsset(node.getConcreteType(), node.getId(), action);
    }

    default void auditAsset(IMmdNode node, Id id, AuditedActionType action, @Nullable AuditViolationType violation) {
        auditAsset(node.getRootSuperNode().getName(), id, action, violation);
    }

    default void auditAsset(IMdNode node, AuditedActionType action, @Nullable AuditViolationType violation) {
        auditAsset(node.getConcreteType(), node.getId(), action, violation);
    }

    /**
     * Bulk form: one asset name is shared by every id in the collection.
     */
    void auditAssets(String assetName, Collection<Id> ids, AuditedActionType action, @Nullable AuditViolationType violation);

    /**
     * Stream form: each node supplies its own name and id, so nodes of different types can be
     * audited in one call.
     */
    void auditAssets(Stream<IMdNode> nodes, AuditedActionType action, @Nullable AuditViolationType violation);

    default void auditAssets(Stream<IMdNode> nodes, AuditedActionType action) {
        auditAssets(nodes, action, null);
    }

    default void auditAssets(IMmdNode node, Collection<Id> ids, AuditedActionType action) {
        auditAssets(node.getRootSuperNode().getName(), ids, action, null);
    }

    default void auditAssets(IMmdNode node, Collection<Id> ids, AuditedActionType action, @Nullable AuditViolationType violation) {
        auditAssets(node.getRootSuperNode().getName(), ids, action, violation);
    }
}
