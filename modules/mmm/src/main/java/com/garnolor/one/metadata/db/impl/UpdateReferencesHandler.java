package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * After a subtree was copied (or re-created), re-points the references inside it: every reference of the node
 * and of its embedded descendants whose target the resolver maps (a node of the original subtree) gets an update
 * to the mapped target (its copy).
 */
@RequiredArgsConstructor
public class UpdateReferencesHandler {

    private final EmbeddedFetchSession cache;

    /**
     * Returns a new list, in depth-first order: a node's own reference updates come before those
     * of its embedded children. The list is empty when no reference targets a mapped id.
     */
    public Collection<NodeOperationPair> createUpdateReferencesOperations(IMdNode root, IdResolver idResolver) {
        List<NodeOperationPair> operations = new ArrayList<>();
        collect(root, idResolver, operations);
        return operations;
    }

    private void collect(IMdNode node, IdResolver idResolver, List<NodeOperationPair> operations) {
        node.getProperties(IMmdProperty.REFERENCE).forEach(property -> {
            IdWithHcn referenced = property.getReferencedId();
            // A reference with no target, or a forbidden property, gets no operation.
            if (referenced == null || property.isForbidden()) {
                return;
            }
            // Only targets that the resolver maps are re-pointed. References to nodes outside the
            // copied subtree keep their target.
            if (idResolver.exists(referenced.getId())) {
                Id newTarget = idResolver.resolve(referenced.getId());
                // The update is recorded on the node that holds the reference. It names the old
                // target and its history change number along with the new target.
                operations.add(new NodeOperationPair(node.toNodeCoordinate(), property.getMmd().updateReference()
                        .oldTargetId(referenced.getId())
                        .oldHistoryChangeNumber(referenced.getHcn())
                        .targetId(newTarget)
                        .build()));
            }
        });
        node.getProperties(IMmdProperty.SINGLE_EMBEDDED).forEach(property -> {
            // A single embedded property may have no child, and then there is nothing to descend
            // into.
            IMdNode child = cache.traverseSingleEmbedded(property, node);
            if (child != null) {
                collect(child, idResolver, operations);
            }
        });
        node.getProperties(IMmdProperty.ARRAY_EMBEDDED).forEach((IMdProperty property) ->
                cache.traverseArrayEmbedded(property, node).stream().forEach(child -> collect(child, idResolver, operations)));
    }

    /**
     * Maps ids of the original nodes to the ids of their copies (aliases); null when not mapped (see exists). The real variants
     * resolve an alias to the id it was stored under.
     */
    public interface IdResolver {
        boolean exists(Id in);

        boolean exists(String in);

        Id resolve(Id in);

        Id resolve(String in);

        Id resolveReal(Id in);

        Id resolveReal(String in);
    }

    /**
     * An edit operation and the node it is for.
     */
    @Value
    public static class NodeOperationPair {
        MdNodeCoordinate node;
        EditOperations.EditOperation operation;
    }
}
