package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;

import java.util.Collection;
import java.util.List;

/**
 * Combining multiple edits into one operation.
 */
public interface EditSession {

    /**
     * Perform edit operations on node defined by {@link MdNodeCoordinate}.
     *
     * @param node       coordinate of node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     */
    EditSession edit(MdNodeCoordinate node, Collection<? extends EditOperations.EditOperation> operations);


    /**
     * Perform edit operations on node defined by {@link MdNodeCoordinate}.
     *
     * @param node       coordinate of node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     */
    default EditSession edit(MdNodeCoordinate node, EditOperations.EditOperation... operations) {
        // List.of copies the varargs into an immutable list and throws on a null operation.
        return edit(node, List.of(operations));
    }


    /**
     * The add operation is attached to the parent's coordinate, since the new node is created
     * under that parent through the given property.
     */
    default EditSession create(NodeBuilder<?> builder, MdNodeShape parent, IMmdProperty property) {
        EditOperations.AddNode addNode = builder.toAddOperation(property);
        return edit(parent.getNodeCoordinate(), addNode);
    }

    default EditSession update(MdNodeShape node) {
        // The shape itself produces the operations that describe its changes.
        return edit(node.getNodeCoordinate(), node.update());
    }

    default EditSession delete(MdNodeShape node) {
        // A delete operation with no settings; the target node comes entirely from the coordinate
        // passed to edit.
        EditOperations.DirectDeleteNode deleteNode = EditOperations.DirectDeleteNode.builder()
                .build();
        return edit(node.toNodeCoordinate(), deleteNode);
    }

    /**
     * Perform edit operations on the given node.
     *
     * @param node       node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     * @deprecated use {@link EditSession#edit(MdNodeCoordinate, Collection)} instead
     */
    @Deprecated
    default EditSession edit(IMdNode node, EditOperations.EditOperation... operations) {
        // Goes on to the IMdNode collection overload, which converts the node to a coordinate.
        return edit(node, List.of(operations));
    }

    /**
     * Perform edit operations on the given node.
     *
     * @param node       node we are editing
     * @param operations edit operations
     * @return edit session with performed operations
     * @deprecated use {@link EditSession#edit(MdNodeCoordinate, Collection)} instead
     */
    @Deprecated
    default EditSession edit(IMdNode node, Collection<? extends EditOperations.EditOperation> operations) {
        // Builds the coordinate from the node's instance and id.
        return edit(MdNodeCoordinate.of(node.getNodeInstance(), node.getId()), operations);
    }

    /**
     * Applies every queued edit as one operation.
     */
    void perform();
}
