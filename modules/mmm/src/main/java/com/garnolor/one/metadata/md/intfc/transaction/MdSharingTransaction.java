package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Collection;

import lombok.Value;

/**
 * Covers sharing on nodes: assigning and unassigning capabilities, and access to user management.
 */
public interface MdSharingTransaction {



    /**
     * Entry point for user management; capability assignment itself is done on this interface.
     */
    UsersManagement getUsersManagement();

    /**
     * Assigns capabilities from {@code request} to {@code node}.
     *
     * @param node    node
     * @param request capability request
     */
    void assignCapabilities(IMdNode node, Collection<CapabilityRequest> request, GrantingStrategy dependenciesStrategy);

    /**
     * Unassigns capabilities from {@code request} from {@code node}.
     *
     * @param node    node
     * @param request capability request
     */
    void unassignCapabilities(IMdNode node, Collection<CapabilityRequest> request, GrantingStrategy dependenciesStrategy);

    @Value
    class CapabilityRequest {

        Collection<String> roles;
        Collection<String> users;
        Collection<String> capabilities;

    }
}
