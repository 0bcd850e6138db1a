/*
 * Audits ids that a read asked for but did not return, and audits every requested id when the read
 * failed. Each checkViolation overload gets the requested ids per metadata node from the
 * requirements and the fetched ids from the result, then passes both to fetchAndAuditMissingNodes.
 * That method audits missing ids that exist but lack row access as NO_PERMISSION and all other
 * missing ids as NOT_EXISTS. The auditException overloads do no comparison and audit all requested
 * ids as EXCEPTION. The bean exists only at application level AVAILABLE or higher.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditViolationType;
import com.garnolor.one.metadata.audit.AuditedActionType;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements;
import com.garnolor.one.metadata.fetch.FutureFetch.CrudResult;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
public class AuditViolationService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(AuditViolationService.class);

    private final AuditProcessor auditProcessor;
    private final IMdModel model;
    private final AuditRequirementsIdCollector auditRequirementsIdCollector;
    private final AuditResultIdsCollector auditResultIdsCollector;


    /**
     * Requested ids come from the requirements together with the given id; fetched ids come from
     * the single returned node.
     */
    public void checkViolation(NodeRequirements nodeRequirements, Id id, Node node, AuditedActionType action, MdReadOnlyTransaction originalTransaction) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromNodeRequirements(nodeRequirements, id);
        var fetchedIds = auditResultIdsCollector.getIdsFromNode(node);
        fetchAndAuditMissingNodes(requestedIds, fetchedIds, action, originalTransaction);
    }

    public void checkViolation(RootNodesRequirements nodesRequirements, ListResult<Node> nodes, AuditedActionType action, MdReadOnlyTransaction originalTransaction) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromRootNodesRequirements(nodesRequirements);
        var fetchedIds = auditResultIdsCollector.getIdsFromNodes(nodes);
        fetchAndAuditMissingNodes(requestedIds, fetchedIds, action, originalTransaction);
    }

    /**
     * For CRUD only the node inside the response supplies fetched ids.
     */
    public void checkViolation(CrudRequirements crudRequirements, CrudResult response, AuditedActionType action, MdReadOnlyTransaction originalTransaction) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromCrudRequirements(crudRequirements);
        var fetchedIds = auditResultIdsCollector.getIdsFromNode(response.getNode());
        fetchAndAuditMissingNodes(requestedIds, fetchedIds, action, originalTransaction);
    }

    /**
     * Works out the missing ids per node type by set difference, then looks them up again in a
     * separate transaction run as the original user.
     */
    private void fetchAndAuditMissingNodes(Map<IMmdNode, Set<Id>> requestedIds, Set<Id> fetchedIds, AuditedActionType action, MdReadOnlyTransaction originalTx) {
        var missingNodeIds = new HashMap<IMmdNode, Set<Id>>();
        // For example, requested {A: {1,2}, B: {3}} with fetched {1} gives missing {A: {2}, B:
        // {3}}. A node with nothing missing gets no entry.
        requestedIds.forEach((node, ids) -> ids.forEach(id -> {
            if (!fetchedIds.contains(id)) {
                missingNodeIds.computeIfAbsent(node, k -> new HashSet<>()).add(id);
            }
        }));
        // When nothing is missing, no extra transaction is opened. Otherwise the lookup runs as
        // the original transaction's user, with permissions and policies applied and the audit
        // flag off.
        if (!missingNodeIds.isEmpty()) {
            // Ids found without access enforcement exist but may be hidden by permissions; whatever remains does not exist
            model.runInTransaction(tx -> {
                for (var entry : missingNodeIds.entrySet()) {
                    // The selector asks for any version and does not enforce access, so rows the
                    // user could not see in the original read can still be returned here.
                    var nodesByIdsSelector = tx.getNodesByIdsSelector(TypeRequest.forNode(entry.getKey()), entry.getValue())
                            .version(VersionType.ARBITRARY)
                            .permissionsMode(PermissionsMode.NO_ENFORCE_ACCESS);
                    var existingNodes = tx.getNodes(nodesByIdsSelector, ListResultSelector.withoutCounts());
                    for (var n : existingNodes.values()) {
                        // A found node without ACCESS_ROW permission is audited as NO_PERMISSION.
                        // A found node that has the permission gets no audit record at this point.
                        if (!n.getPermissions().hasPermissionTo(InternalOperations.ACCESS_ROW)) {
                            auditProcessor.auditAsset(n, action, AuditViolationType.NO_PERMISSION);
                        }
                        // Every found id is removed from its missing set, audited or not. This
                        // changes the sets inside missingNodeIds, so afterwards they hold only ids
                        // that no row matched.
                        entry.getValue().remove(n.getId());
                    }
                }
            }, TransactionDescriptor.withEnforcedAuditConfigBuilder()
                            .user(originalTx.getUser())
                            .applyPermissions(true)
                            .applyPolicies(true)
                            .applyAudit(false)
                            .build()
            );
            // Node types whose ids were all found are dropped, so NOT_EXISTS is reported only for
            // types with at least one unmatched id.
            missingNodeIds.entrySet().removeIf(e -> e.getValue().isEmpty());
            // Each remaining node type gets one auditAssets call that carries all of its unmatched
            // ids.
            missingNodeIds.forEach((n, ids) -> auditProcessor.auditAssets(n, ids, action, AuditViolationType.NOT_EXISTS));
        }
    }

    /**
     * The throwable is not used. Every requested id, fetched or not, is audited as EXCEPTION, and
     * the other two overloads do the same.
     */
    public void auditException(NodeRequirements nodeRequirements, Id id, Throwable t, AuditedActionType action) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromNodeRequirements(nodeRequirements, id);
        requestedIds.forEach((node, ids) -> auditProcessor.auditAssets(node, ids, action, AuditViolationType.EXCEPTION));
    }

    public void auditException(RootNodesRequirements nodesRequirements, Throwable t, AuditedActionType action) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromRootNodesRequirements(nodesRequirements);
        requestedIds.forEach((node, ids) -> auditProcessor.auditAssets(node, ids, action, AuditViolationType.EXCEPTION));
    }

    public void auditException(CrudRequirements crudRequirements, Throwable t, AuditedActionType action) {
        var requestedIds = auditRequirementsIdCollector.collectIdsFromCrudRequirements(crudRequirements);
        requestedIds.forEach((node, ids) -> auditProcessor.auditAssets(node, ids, action, AuditViolationType.EXCEPTION));
    }
}
