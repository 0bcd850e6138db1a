/*
 * Periodically deletes node sets whose status is TEMPORARY and whose last change is older than the
 * configured expiration. prune() runs on a fixed delay and returns early when the MMD model is
 * unavailable or lacks the mdNodeSet node. Otherwise it tries the shared lock, so only the lock
 * holder prunes. Under the lock, removeExpiredTemporaryNodeSets queries TEMPORARY node sets in one
 * system-user transaction. It filters them by age in memory and deletes the remainder through a
 * single publish session.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;

import java.time.Duration;
import java.time.LocalDateTime;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Pruner of MdNodeSets which
 * - are in TEMPORARY status
 * - and were last changed earlier than {@link #expiration} from now()
 */
@RequiredArgsConstructor
public class TemporaryNodeSetPruner {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(TemporaryNodeSetPruner.class);

    private final IMdModel mdModel;
    private final MmdModelState mmdModelState;
    /**
     * Only tryLock is used, never a blocking wait, so a held lock makes this run skip rather than
     * queue.
     */
    private final ExtendableLock lock;

    /**
     * Age threshold, 48 hours unless configured, converted by Spring into a Duration.
     */
    @Value("${garnolor.one.workflow.node-set.temporary-cleanup.expiration:48h}")
    private Duration expiration;

    /**
     * The delay defaults to 60m and is parsed by DurationStyle, which accepts both simple forms
     * such as 60m and ISO-8601 forms. A fixed delay is counted from the end of the previous run.
     */
    @Scheduled(fixedDelayString = "#{T(org.springframework.boot.convert.DurationStyle).detectAndParse('${garnolor.one.workflow.node-set.temporary-cleanup.interval:60m}')}")
    public void prune() {
        if (!mmdModelState.isModelAvailable()) {
            log.messageId("temporary-node-set-pruning-skip").param("message", "Pruning was skipped because MMD model not active.").debug();
            return;
        }

        if (mdModel.getMmdModel().getNode("mdNodeSet").isEmpty()) {
            log.messageId("temporary-node-set-pruning-skip").param("message", "Pruning was skipped because missing required MMD node in model: mdNodeSet").debug();
            return;
        }

        log.actionId("temporary-node-set-pruning-scheduled").groupId().run(() -> {
            if (!lock.tryLock()) {
                log.messageId("temporary-node-set-pruning-skip").param("message", "Pruning was skipped because the lock could not be acquired.").debug();
                return;
            }

            // The unlock sits in finally, so a failing query or delete still releases the lock for
            // the next run.
            try {
                removeExpiredTemporaryNodeSets();
            } finally {
                lock.unlock();
            }
        }).debug();
    }

    private void removeExpiredTemporaryNodeSets() {
        mdModel.runInTransaction(t -> {
            IMmdNode nodeSetNode = mdModel.getMmdModel().getRequiredNode("mdNodeSet");
            TypeRequest typeRequest = TypeRequest.forNode(nodeSetNode);
            NodesByTypeSelector<?> selector = t.getNodesByTypeSelector(typeRequest)
                    .version(VersionType.DRAFT_OR_PUBLISHED)
                    .filterForRequestedType(temporaryNodeSetCondition(nodeSetNode));
            // The database filter selects by status only; the age check happens in the stream
            // below.
            ListResult<IMdNode> nodes = t.getNodes(selector, ListResultSelector.withoutCounts());
            EditToPublishSession publishSession = t.editToPublish();
            EditOperations.DirectDeleteNode deleteOp = EditOperations.DirectDeleteNode.builder().build();
            nodes
                    .stream()
                    .filter(node -> node.getLastChange() != null && LocalDateTime.now().minus(expiration).isAfter(node.getLastChange().getTimestamp().toLocalDateTime()))
                    .forEach(node -> publishSession.edit(node.toNodeCoordinate(), deleteOp));
            // All deletes are applied together here; with no expired nodes, the session is
            // performed without edits.
            publishSession.perform();
        }, TransactionDescriptor.asSystemUser());
    }

    private Search.ScalarPropertyCondition temporaryNodeSetCondition(IMmdNode nodeSetNode) {
        return new Search.ScalarPropertyCondition(nodeSetNode.getRequiredProperty("status"), new Search.OperatorCondition(SearchOperator.EQ, MdNodeSetShape.Status.TEMPORARY.name()));
    }
}
