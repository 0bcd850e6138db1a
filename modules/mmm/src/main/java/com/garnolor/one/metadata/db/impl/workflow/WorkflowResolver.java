/*
 * Picks the workflow for a node set and works out who is assigned to a workflow state. Picking a
 * workflow loads every published workflow and tests each one's node-path predicate against every
 * node path in the set. It keeps the match with the highest priority, or none. Assignees come from
 * the state's roles, where the placeholder role "$OWNER$" is swapped for owner roles loaded
 * through a temporary ancestor table built for the set.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.db.impl.select.CapabilityLoader;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import static com.garnolor.one.metadata.md.intfc.selector.ListResultSelector.withoutCounts;
import static com.garnolor.one.metadata.utils.Utils.memoize;
import static java.util.Collections.emptyList;
import static java.util.Comparator.comparing;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

@Slf4j
@AllArgsConstructor
public class WorkflowResolver {

    // fallback used when no workflow matches any node of the node set
    private static final Workflow TRIVIAL_WORKFLOW = new Workflow(null, -1);

    private final IMmdModel mmdModel;
    private final MdCoreShapingTransaction transaction;
    private final NodeSetRepository nodeSetRepository;
    private final CapabilityLoader capabilityLoader;

    /**
     * Returns null instead of a shape when no workflow predicate accepts any node path of the set.
     */
    MdWorkflowShape resolveWorkflow(MdNodeSetShape nodeSet) {
        Workflow workflow = resolveWorkflowByNodes(nodeSet);
        return workflow == TRIVIAL_WORKFLOW
                ? null
                : workflow.getMdWorkflowShape();
    }

    /**
     * Each role string passes through unchanged except "$OWNER$", which expands to zero or more
     * owner roles; the set merges duplicates, e.g. roles [admin, $OWNER$] with owners [admin,
     * steward] give {admin, steward}.
     */
    public Set<String> resolveAssignees(MdWorkflowStateShape workflowState,
                                        MdNodeSetShape nodeSetShape) {

        return workflowState.getUserRolesAsStrings().stream()
                .flatMap(role -> {
                    if (role.equals("$OWNER$")) {
                        return resolveOwners(nodeSetShape).stream();
                    } else
                        return Stream.of(role);
                })
                .collect(toSet());

    }
    private Set<String> resolveOwners(MdNodeSetShape nodeSet) {
        // Builds the ancestor table for the set, keeping only nodes whose persistence has
        // standalone permissions; the capability loader reads owners from it.
        TemporaryAncestorTable joinedAncestors = nodeSetRepository.initTemporaryAncestorTable(nodeSet.getId(),
                n -> n.getPersistence().hasStandalonePermissions());

        // Keys are node counts; a key equal to the set's own node count, e.g. key 4 for a set of 4
        // nodes, means those roles cover every node.
        Map<Integer, List<String>> rolesByCount = capabilityLoader.loadAssignedOwnerForNodeSet(joinedAncestors);
        int nodesCount = nodeSetRepository.countNodes(nodeSet.getId());
        if (rolesByCount.containsKey(nodesCount))
            // exactly the case we want
            return new HashSet<>(rolesByCount.get(nodesCount));
        else {
            log.warn("Could not find owner roles fully covering the nodes in the node set id={}; " +
                    "returning the ones for the largest subset", nodeSet.getId());
            // Otherwise takes the first entry in the map's iteration order; an empty map yields an
            // empty set.
            List<String> roles = rolesByCount.entrySet().stream()
                    .findFirst()
                    .map(Map.Entry::getValue)
                    .orElse(emptyList());
            return new HashSet<>(roles);
        }
    }

    private Workflow resolveWorkflowByNodes(MdNodeSetShape nodeSet) {
        // The supplier is asked once per node path, so a set with no node paths never asks it and
        // no workflows are loaded; toMap throws if two workflows are equal keys.
        Supplier<Map<MdWorkflowShape, Predicate<NodePath>>> workflowsToNodePathPredicates = memoize(() ->
                getWorkflows().values().stream()
                    .collect(toMap(wf -> wf, MdWorkflowShape::getNodePathPredicate)));

        // A workflow matching several nodes appears once per node; max on priority keeps one, and
        // among equal priorities the first one met wins.
        return nodeSetRepository.getNodesPaths(nodeSet.getId()).stream()
                .flatMap(node -> resolveWorkflowForNode(workflowsToNodePathPredicates, node))
                .max(comparing(Workflow::getPriority))
                .orElse(TRIVIAL_WORKFLOW);
    }

    /**
     * Yields one Workflow for each workflow whose predicate accepts this path, carrying that
     * workflow's own priority.
     */
    private Stream<Workflow> resolveWorkflowForNode(Supplier<Map<MdWorkflowShape, Predicate<NodePath>>> workflowsToNodePathPredicates, NodePath node) {
        return workflowsToNodePathPredicates.get().entrySet().stream()
                .filter(entry -> entry.getValue().test(node))
                .map(Map.Entry::getKey)
                .map(wf -> new Workflow(wf, wf.getPriority()));
    }

    private ListResult<MdWorkflowShape> getWorkflows() {
        IMmdNode workflowNode = getWorkflowNode();

        // Selects workflow nodes at their published version with permissions mode ALLOW_ALL, and
        // the result below is fetched without counts.
        NodesByTypeSelector<?> selector = transaction.getNodesByTypeSelector(TypeRequest.forNode(workflowNode))
                .version(VersionType.PUBLISHED)
                .permissionsMode(PermissionsMode.ALLOW_ALL);

        return transaction.getNodes(selector,
                withoutCounts(),
                MdWorkflowShape.class);
    }

    private IMmdNode getWorkflowNode() {
        return mmdModel.getRequiredNode("mdWorkflow");
    }

}
