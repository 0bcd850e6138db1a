/*
 * Runs a command against a node inside an audit. The executor resolves the operation name and the
 * operation from OperationContainerImpl, then asks the operation for its target. Unless the
 * operation carries NoPermissionCheck, it checks that the target allows the operation name. A
 * denial is audited and thrown as PermissionNotAllowedException; otherwise the operation runs
 * under a Micrometer timer.
 */
package com.garnolor.one.metadata.operations;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditViolationType;
import com.garnolor.one.metadata.audit.AuditedActionType;
import com.garnolor.one.metadata.md.intfc.node.IMdHasPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.NodesPermissions;
import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.metrics.MmmMetrics;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.aop.support.AopUtils;

@RequiredArgsConstructor
public class OperationExecutorImpl implements OperationExecutor {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(OperationExecutorImpl.class);

    /**
     * Base name of the timer; the full name comes from MmmMetrics.meterName.
     */
    private static final String TIME_METER = "mdoperations.time";

    private final OperationContainerImpl operationContainer;

    private final AuditProcessor auditProcessor;

    private final MeterRegistry meterRegistry;

    public <I extends OperationCommand<O>, O, N extends IMdHasPermissions> O execute(IMmdNode mmdNode, I command) {
        // Throws when the node has no matching command class, before the audit begins.
        OperationName opName = operationContainer.getNodeOperationName(mmdNode, command);
        // Everything from the lookup onward, including permission failures, runs inside the
        // audited action.
        return auditProcessor.auditOperation(AuditedActionType.OPERATION, opName.getName(), mmdNode.getName(), () -> execute(mmdNode, command, opName));
    }

    @SuppressWarnings("unchecked")
    private <I extends OperationCommand<O>, O, N extends IMdHasPermissions> O execute(IMmdNode mmdNode, I command, OperationName opName) {
        // Resolves the command class a second time; this call normally hits the static cache
        // filled by the previous call.
        NodeOperation<I, O, N> nodeOperation = (NodeOperation<I, O, N>) operationContainer.getNodeOperation(mmdNode, command);
        if (nodeOperation == null) {
            throw new RuntimeException(String.format("Operation not found for command %s and target %s", command.getClass(), mmdNode));
        }

        N target = nodeOperation.getTarget(mmdNode, command);
        // A null target skips the permission check, and the operation runs with a null target.
        if (target != null) {
            if (!(nodeOperation instanceof NoPermissionCheck) && !target.getPermissions().hasPermissionTo(opName)) {
                // A single node is reported alone, and the audit records just its id.
                if (target instanceof IMdNodeInfo info) {
                    NotAllowedCollector notAllowed = new NotAllowedCollector();
                    notAllowed.add(info, opName);

                    auditProcessor.auditAsset(mmdNode, info.getId(), AuditedActionType.OPERATION, AuditViolationType.NO_PERMISSION);

                    throw new PermissionNotAllowedException(notAllowed);
                } else if (target instanceof NodesPermissions aggregatedPermissions) {
                    NotAllowedCollector notAllowed = new NotAllowedCollector();
                    // For aggregated permissions, only the nodes whose allowed set lacks opName
                    // are reported and audited; the nodes that do allow it are left out.
                    aggregatedPermissions.getNodeOperationsMap().entrySet().stream()
                            .filter(entry -> !entry.getValue().contains(opName))
                            .forEach(entry -> notAllowed.add(entry.getKey(), opName));

                    auditProcessor.auditAssets(mmdNode, notAllowed.getNotAllowedNodes().stream().map(n -> n.getNodeInfo().getId()).collect(Collectors.toList()), AuditedActionType.OPERATION, AuditViolationType.NO_PERMISSION);

                    throw new PermissionNotAllowedException(notAllowed);
                }

                // Any other target type fails without an audit entry.
                throw new UnsupportedOperationException(String.format("Permissions failed but could not create proper exception for unsupported type %s", target.getClass()));
            }
        }
        // Only the operation's own execution is timed, not the lookup or the permission check.
        return withMetrics(() -> nodeOperation.execute(mmdNode, target, command), nodeOperation);
    }

    private <T> T withMetrics(Supplier<T> action, NodeOperation<?, ?, ?> nodeOperation) {
        // AopUtils.getTargetClass unwraps a Spring proxy, so the "operation" tag names the
        // implementation class. record returns the supplier's result.
        return meterRegistry.timer(MmmMetrics.meterName(TIME_METER), "operation", AopUtils.getTargetClass(nodeOperation).getName()).record(action);
    }
}
