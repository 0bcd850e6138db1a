/*
 * Exposes a `PermissionRelatedStuff.OperationSet` to GraphQL. Every field reads through to the
 * wrapped set, and the node is reduced to its name.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class OperationSetDTO implements OperationSetGT {

    private final PermissionRelatedStuff.OperationSet operationSet;

    /**
     * Order value taken from the wrapped set as-is. This class does no sorting.
     */
    @Override
    public int getOrder() {
        return operationSet.getOrder();
    }

    @Override
    public String getId() {
        return operationSet.getId();
    }

    @Override
    public String getName() {
        return operationSet.getName();
    }

    @Override
    @GraphQLNonNull
    public String getDisplayName() {
        return operationSet.getDisplayName();
    }

    @Override
    public String getDescription() {
        return operationSet.getDescription();
    }

    @Override
    public String getNode() {
        // Only the owning node's name is exposed, not the node object.
        return operationSet.getNode().getName();
    }
}
