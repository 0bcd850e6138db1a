/*
 * Writes audit entries to an AuditLog as a Spring component. An operation becomes a start entry
 * followed by either a success entry or an exception and failure pair, and asset calls become one
 * AuditEntity per id. isAuditEnabled reports the log's own setting, but none of these methods
 * checks it before writing.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.audit.AuditEntity;
import com.garnolor.one.audit.AuditLog;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class AuditProcessorImpl implements AuditProcessor {

    private final AuditLog auditLog;

    @Override
    public boolean isAuditEnabled() {
        return auditLog.isEnabled();
    }

    @Override
    public <T> T auditOperation(AuditedActionType action, String operation, String nodeName, Supplier<T> op) {
        // The start entry is written before the try, so if logging it fails, the operation never
        // runs.
        auditLog.operation(action, operation, nodeName);
        try {
            T result = op.get();
            // This call sits inside the try, so a failure to log success is caught below. The
            // already finished operation is then logged as EXCEPTION and FINISH_FAIL.
            auditLog.operation(AuditedActionType.FINISH_SUCCESS, operation, nodeName);
            return result;
        } catch (Throwable t) {
            // If writing the failure entries throws, the operation's throwable is added as
            // suppressed to that logging exception, which is thrown in its place.
            try {
                auditLog.operation(AuditedActionType.EXCEPTION, operation, nodeName);
                auditLog.operation(AuditedActionType.FINISH_FAIL, operation, nodeName);
            } catch (Exception e) {
                e.addSuppressed(t);
                throw e;
            }
            // Rethrowing a caught Throwable compiles because the try block throws only unchecked
            // exceptions, so callers receive the original RuntimeException or Error.
            throw t;
        }
    }

    @Override
    public void auditOperation(AuditedActionType action, String operation, String nodeName, Runnable op) {
        // Adapts the Runnable into a supplier returning null, so both overloads share the same
        // logging sequence.
        auditOperation(action, operation, nodeName, () -> {
            op.run();
            return null;
        });
    }

    @Override
    public void auditAsset(String assetName, Id id, AuditedActionType action, @Nullable AuditViolationType violation) {
        // The id must be non-null, since its asString() value becomes the entity id.
        auditLog.asset(new AuditEntity(assetName, id.asString(), action, violation));
    }

    @Override
    public void auditAssets(String assetName, Collection<Id> ids, AuditedActionType action, @Nullable AuditViolationType violation) {
        // Entries are built by mapping the id stream, one per id, all sharing the asset name,
        // action and violation.
        auditLog.assets(ids.stream().map(id -> new AuditEntity(assetName, id.asString(), action, violation)));
    }

    @Override
    public void auditAssets(Stream<IMdNode> nodes, AuditedActionType action, @Nullable AuditViolationType violation) {
        // Each node's asset name is its concrete type's root super node name, the same name the
        // IMdNode defaults of AuditProcessor derive.
        auditLog.assets(nodes.map(node -> new AuditEntity(node.getConcreteType().getRootSuperNode().getName(), node.getId().asString(), action, violation)));
    }

}
