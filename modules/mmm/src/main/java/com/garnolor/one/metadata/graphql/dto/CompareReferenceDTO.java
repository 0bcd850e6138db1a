/*
 * Adapts a compared pair of references to GraphQL. The left and right sides are converted with
 * Mappers.toNodeReference and the outcome with Mappers.toCompareType, each on demand.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.compare.CompareReferenceGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareTypeGT;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("comparedNodeReference")))
public class CompareReferenceDTO implements CompareReferenceGT {
    // This is the only state; every getter maps from it on each call and caches nothing.
    private final FutureFetch.ComparedNodeReference comparedNodeReference;

    @Override
    public NodeWrapperGT getLeft() {
        return Mappers.toNodeReference(comparedNodeReference.getLeft());
    }

    @Override
    public NodeWrapperGT getRight() {
        return Mappers.toNodeReference(comparedNodeReference.getRight());
    }

    @Override
    public CompareTypeGT getCompareType() {
        return Mappers.toCompareType(comparedNodeReference.getCompareType());
    }
}
