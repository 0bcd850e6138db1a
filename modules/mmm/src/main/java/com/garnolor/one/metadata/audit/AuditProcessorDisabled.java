/*
 * No-op AuditProcessor: it reports auditing as off, still runs every wrapped operation and returns
 * its result, and discards all asset records.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public class AuditProcessorDisabled implements AuditProcessor {

    @Override
    public boolean isAuditEnabled() {
        return false;
    }

    @Override
    public <T> T auditOperation(AuditedActionType action, String operation, String nodeName, Supplier<T> op) {
        // The work must still happen when auditing is off, so the supplier is called and its
        // result or exception passed straight back.
        return op.get();
    }

    @Override
    public void auditOperation(AuditedActionType action, String operation, String nodeName, Runnable op) {
        op.run();
    }

    @Override
    public void auditAsset(String assetName, Id id, AuditedActionType action, AuditViolationType violation) {
        // do nothing
    }

    @Override
    public void auditAssets(String assetName, Collection<Id> ids, AuditedActionType action, @Nullable AuditViolationType violation) {
        // do nothing
    }

    /**
     * The node stream is never consumed, so no node is evaluated for auditing.
     */
    @Override
    public void auditAssets(Stream<IMdNode> nodes, AuditedActionType action, @Nullable AuditViolationType violation) {
        // do nothing
    }
}
