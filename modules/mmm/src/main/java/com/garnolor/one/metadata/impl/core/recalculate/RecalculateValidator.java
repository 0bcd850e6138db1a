/*
 * Turns node names into the model nodes, or node instances, that recalculation may act on, and
 * accepts only root super nodes that have a DB table. getAndValidateMmdNodes checks every name
 * before failing, so a single IllegalArgumentException, also written to the application log,
 * reports all bad names at once. getAndValidateMmdNodeInstances builds on it: it sorts the nodes
 * by topological order and flattens their merged instances.
 */
package com.garnolor.one.metadata.impl.core.recalculate;

import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Recalculate validator of nodes.
 */
@AllArgsConstructor
public class RecalculateValidator {

    private final IMmdModel mmdModel;
    private final ApplicationLogger applicationLogger;

    public List<IMmdNodeInstance> getAndValidateMmdNodeInstances(List<String> nodeNames) {
        List<IMmdNode> mmdNodes = getAndValidateMmdNodes(nodeNames);
        // Nodes with topological orders 3 and 1 give all instances of the order-1 node first.
        // Within one node, instances keep the order getInstances returns.
        mmdNodes.sort(Comparator.comparing(IMmdNode::getTopologicalOrder));

        return mmdNodes.stream()
                .map(i -> i.getInstances(IMmdNode.PropertySource.MERGED))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    public List<IMmdNode> getAndValidateMmdNodes(List<String> nodeNames) {
        // Null means every root super node with a DB table, and it cannot raise a validation
        // error. An empty list is not null and gives an empty result.
        if (nodeNames == null) {
            return mmdModel.getNodes().stream()
                    .filter(n -> n.getPersistence().hasDbTable())
                    .filter(IMmdNode::isRootSuperNode)
                    .collect(Collectors.toList());
        }

        List<IMmdNode> mmdNodes = new ArrayList<>();
        StringBuilder problems = new StringBuilder();
        // Each name is checked on its own. A name listed twice is added twice, so it is
        // recalculated twice.
        nodeNames.forEach(n -> {
            Optional<? extends IMmdNode> mmdNodeOption = mmdModel.getNode((n));
            if (mmdNodeOption.isPresent()) {
                IMmdNode mmdNode = mmdNodeOption.get();
                // A node that fails both conditions gets two problem lines.
                if (mmdNode.isRootSuperNode() && mmdNode.getPersistence().hasDbTable()) {
                    mmdNodes.add(mmdNode);
                } else {
                    if (!mmdNode.isRootSuperNode()) {
                        problems.append(String.format("Node with name '%s' is not root node. It is not possible to recalculate non-root node! Root node for node '%s' is '%s'.",
                                n, n, mmdNode.getRootSuperNode().getName())).append("\n");
                    }
                    if (!mmdNode.getPersistence().hasDbTable()) {
                        problems.append(String.format("Node with name '%s' is not persistent in DB. It is not possible to recalculate non-persistent node!",
                                n)).append("\n");
                    }
                }
            } else {
                // An unknown name is recorded here instead of stopping the loop, so later names
                // are still checked.
                problems.append(String.format("Node with name '%s' was not found. Node does not exists!", n))
                        .append("\n");
            }
        });

        // For ["A", "B"], where A is missing and B is not a root, the message has two
        // newline-ended lines, and nothing is returned.
        if (problems.length() > 0) {
            String problemsMessage = problems.toString();
            applicationLogger.log(problemsMessage);
            throw new IllegalArgumentException(problemsMessage);
        }

        return mmdNodes;
    }

}
