package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;

import java.util.Collection;
import java.util.List;

/**
 * Not propagating changes into drafts. Flush is allowed to commit the aliased resolution before the
 * publish operation.
 */
public interface EditToPublishSession {

    /**
     * Edits in this session are not propagated to drafts.
     */
    EditToPublishSession edit(MdNodeCoordinate node, Collection<? extends EditOperations.EditOperation> operations);

    default EditToPublishSession edit(MdNodeCoordinate node, EditOperations.EditOperation... operations) {
        return edit(node, List.of(operations));
    }

    default EditToPublishSession delete(MdNodeShape node) {
        EditOperations.DirectDeleteNode deleteNode = EditOperations.DirectDeleteNode.builder()
                .build();
        // Uses toNodeCoordinate, as does create here; update uses getNodeCoordinate.
        return edit(node.toNodeCoordinate(), deleteNode);
    }

    default EditToPublishSession update(MdNodeShape nodeToUpdate) {
        return edit(nodeToUpdate.getNodeCoordinate(), nodeToUpdate.update());
    }

    default EditToPublishSession create(NodeBuilder<?> builder, MdNodeShape parent, IMmdProperty property) {
        EditOperations.AddNode addNode = builder.toAddOperation(property);
        // The new node is added under the parent's coordinate through the given property.
        return edit(parent.toNodeCoordinate(), addNode);
    }

    /**
     * Perform edit operations on the given node.
     *
     * @param node       node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     * @deprecated use {@link EditToPublishSession#edit(MdNodeCoordinate, Collection)} instead
     */
    @Deprecated
    default EditToPublishSession edit(IMdNode node, EditOperations.EditOperation... operations) {
        return edit(node, List.of(operations));
    }

    /**
     * Perform edit operations on the given node.
     *
     * @param node       node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     * @deprecated use {@link EditToPublishSession#edit(MdNodeCoordinate, Collection)} instead
     */
    @Deprecated
    default EditToPublishSession edit(IMdNode node, Collection<? extends EditOperations.EditOperation> operations) {
        // Builds the coordinate from the node's instance and id, like the EditSession overload.
        return edit(MdNodeCoordinate.of(node.getNodeInstance(), node.getId()), operations);
    }

    /**
     * Commits alias resolution ahead of perform and returns a container that can resolve aliases
     * created so far.
     */
    AliasContainer flush();

    /**
     * @return publish result or fail
     */
    PublishResult perform();


}
