/*
 * Adapts a fetched `FutureFetch.Capability` to the `CapabilityGT` GraphQL type. Each getter reads
 * the wrapped capability at call time, so nothing is cached here. Operation sets are converted
 * through `Mappers` on every request of that field, and the node path comes from the capability's
 * node instance.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class CapabilityDTO implements CapabilityGT {

    private final FutureFetch.Capability capability;

    @Override
    public String getId() {
        return capability.getId();
    }

    @Override
    public String getName() {
        return capability.getName();
    }

    @Override
    @GraphQLNonNull
    public String getDisplayName() {
        return capability.getDisplayName();
    }

    @Override
    public String getDescription() {
        return capability.getDescription();
    }

    @Override
    public Collection<OperationSetGT> getOperationSets() {
        // Builds a fresh converted list on each call rather than holding one. Repeated field reads
        // redo the mapping.
        return Mappers.toCapabilityOperationSetList(capability.getOperationSets());
    }

    @Override
    public NodePath getNodePath() {
        return capability.getNodeInstance().getNodePath();
    }
}
