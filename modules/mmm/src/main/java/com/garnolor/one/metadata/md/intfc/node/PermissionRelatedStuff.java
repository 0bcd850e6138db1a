package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.Value;

/**
 * The permission model's own values: operation sets, capabilities (named groups of operation sets
 * defined on a node instance) and the assignment of a capability to an identity on a node.
 */
public final class PermissionRelatedStuff {

    /**
     * Only a holder for the nested value types; it is never instantiated.
     */
    private PermissionRelatedStuff() {
    }

    /**
     * A named set of operations allowed on a node; the order is the set's position in the registry.
     */
    @Value
    public static class OperationSet {
        int order;
        String id;
        String name;
        String displayName;
        String description;
        IMmdNode node;
        boolean hidden;
        boolean available;
    }

    /**
     * A capability defined on a node instance.
     */
    @Value
    public static class Capability {
        String id;
        String name;
        String displayName;
        String description;
        IMmdNodeInstance nodeInstance;
        boolean available;
    }

    /**
     * An identity holding a capability, granted on the source node; the distance is the number of
     * levels between the node asked for and the source node.
     */
    @Value
    public static class IdentityCapabilityAssignment {
        /**
         * Boxed and not checked, so it can be null.
         */
        Integer distance;
        GrantingStrategy grantingStrategy;
        String identityIdentifier;
        IMdNodeInfo source;
        /**
         * Refers to the capability by its id rather than holding a Capability value.
         */
        String capabilityId;
    }
}
