package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

/**
 * Publishes domain events to the registered handlers and tells which nodes emit events at all.
 */
public interface DomainEventPublisher {

    void publish(DomainEvent event);

    /**
     * Whether a node at this node instance emits events.
     */
    boolean canEmit(IMmdNodeInstance nodeInstance);

    /**
     * Whether nodes of this concrete type emit events wherever they are.
     */
    boolean canEmit(IMmdNode concreteType);

    /**
     * A node emits when either its node instance or its concrete type does.
     */
    default boolean canEmit(IMmdNodeInstance nodeInstance, IMmdNode concreteType) {
        return canEmit(nodeInstance) || canEmit(concreteType);
    }

    /**
     * Uses the node instance and concrete type held by the node info, so either one emitting is
     * enough.
     */
    default boolean canEmit(IMdNodeInfo nodeInfo) {
        return canEmit(nodeInfo.getNodeInstance(), nodeInfo.getConcreteType());
    }

    /**
     * Whether some node of this type may emit: the type itself, one of its sub types, or one of
     * their node instances does.
     */
    default boolean canPossiblyEmit(IMmdNode node) {
        // RECURSIVE_WITH_SELF includes the type itself. The check stops at the first match and is
        // false when no sub type or node instance emits.
        return node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
                .anyMatch(subNode -> canEmit(subNode) || subNode.getInstances().stream().anyMatch(this::canEmit));
    }
}
