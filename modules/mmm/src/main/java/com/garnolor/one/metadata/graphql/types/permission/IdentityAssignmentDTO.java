/*
 * Adapts one `FutureFetch.AssignedIdentity` to the `IdentityAssignmentGT` GraphQL type. Identity,
 * source node and capability are converted through `Mappers` each time they are read. Distance and
 * granting strategy pass straight through from the fetched value.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeDTO;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class IdentityAssignmentDTO implements IdentityAssignmentGT {

    private final FutureFetch.AssignedIdentity assignedIdentity;

    @Override
    public RoleIdentityGT getIdentity() {
        return Mappers.toIdentity(assignedIdentity.getIdentity());
    }

    @Override
    public NodeDTO getSource() {
        return Mappers.toNode(assignedIdentity.getSource());
    }

    @Override
    public int getDistance() {
        return assignedIdentity.getDistance();
    }

    @Override
    public GrantingStrategy getGrantingStrategy() {
        return assignedIdentity.getGrantingStrategy();
    }

    @Override
    public CapabilityGT getCapability() {
        return Mappers.toCapability(assignedIdentity.getCapability());
    }
}
