/*
 * Bundles the user and node instances that a policy enforcer evaluates, and exposes the instances
 * as an unmodifiable view.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.Collections;

/**
 * Internal class for representation of node instances and user used in {@link PolicyEnforcer}
 */
public class PolicyContext {

    private final InternalUser user;
    private final Collection<IMmdNodeInstance> nodeInstances;

    public PolicyContext(final InternalUser user, final Collection<IMmdNodeInstance> nodeInstances) {
        this.user = user;
        // Wraps the collection rather than copying it. Later changes to the source collection show
        // through, but the collection cannot be modified through this context.
        this.nodeInstances = Collections.unmodifiableCollection(nodeInstances);
    }

    public PolicyContext(final InternalUser user, final TypeRequest typeRequest) {
        // The raw cast adapts the type request's node instances to the expected collection type;
        // the elements are not checked.
        this(user, (Collection) typeRequest.getNodeInstances());
    }

    public InternalUser getUser() {
        return user;
    }

    public Collection<IMmdNodeInstance> getNodeInstances() {
        return nodeInstances;
    }
}
