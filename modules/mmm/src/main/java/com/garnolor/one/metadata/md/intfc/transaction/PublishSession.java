package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

import java.util.Collection;
import java.util.List;

/**
 * Transaction read-write capability.
 */
public interface PublishSession {

    /**
     * Publish draft of provided instance with given shape.
     *
     * @param instance metamodel shape instance
     * @param ids instance draft ids
     * @return transaction with updated root node definitions
     */
    PublishSession publish(IMmdNodeInstance instance, Collection<Id> ids);

    /**
     * Publish drafts of provided instance with given shape.
     *
     * @param instance metamodel shape instance
     * @param ids instance draft ids
     * @return transaction with updated root node definitions
     */
    default PublishSession publish(IMmdNodeInstance instance, Id... ids) {
        // List.of rejects null ids and copies the array, so later changes to the varargs array
        // have no effect.
        return publish(instance, List.of(ids));
    }

    /**
     * Publish draft of provided node builder.
     *
     * @param nodeBuilder node builder
     * @return node builder publication session.
     */
    default PublishSession publish(MdNodeShape nodeBuilder) {
        // Publishes a single draft, identified by the builder's own id, of the builder's node
        // instance.
        return publish(nodeBuilder.getNodeInstance(), nodeBuilder.getId());
    }

    /**
     * Perform the publication.
     *
     * @return publish result
     */
    PublishResult perform();
}
