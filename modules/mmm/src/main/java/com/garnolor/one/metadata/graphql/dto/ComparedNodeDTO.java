/*
 * Serves a compared node pair both as a GraphQL edge and as that edge's node, so getNode returns
 * the same object. The left side, the right side and the comparison type are mapped on demand.
 * Properties are reached through a nested view that looks up a property in the fetched comparison
 * map for its kind (scalars, embedded arrays, single embedded objects or references). It then
 * converts the entry with the matching Mappers method.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.compare.CompareNodeEdgeGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareNodeGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareNodePropertiesGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareTypeGT;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"comparedNode", "cursor"})))
public class ComparedNodeDTO implements CompareNodeGT, CompareNodeEdgeGT {
    private final FutureFetch.ComparedNode comparedNode;
    private final Cursor cursor;

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    // Edge and node are one object, so the cursor sits next to the comparison data.
    @Override
    public CompareNodeGT getNode() {
        return this;
    }

    @Override
    public NodeWrapperGT getLeft() {
        return Mappers.toNode(comparedNode.getLeft());
    }

    @Override
    public NodeWrapperGT getRight() {
        return Mappers.toNode(comparedNode.getRight());
    }

    @Override
    public CompareNodePropertiesGT getProperties() {
        // A new view is made on each call, and it holds only the fetched property maps.
        return new ComparedPropertiesDTO(comparedNode.getProperties());
    }

    @Override
    public CompareTypeGT getCompareType() {
        return Mappers.toCompareType(comparedNode.getCompareType());
    }


    @AllArgsConstructor(onConstructor = @__(@ConstructorProperties("properties")))
    public static class ComparedPropertiesDTO implements CompareNodePropertiesGT {
        private final FutureFetch.ComparedProperties properties;

        // SneakyThrows lets checked exceptions from the lookup or mapping escape without being
        // declared.
        @SneakyThrows
        public CompareScalarTypeDTO getSimpleProperty(IMmdProperty property) {
            // The caller must choose the getter that matches the property's kind, because each
            // getter reads only its own map.
            return Mappers.toCompareScalar(properties.getScalars().get(property));

        }

        @SneakyThrows
        public CompareArrayDTO getArrayProperty(IMmdProperty property) {
            return Mappers.toComparedNodeListWrapper(properties.getArrayEmbedded().get(property));
        }

        @SneakyThrows
        public ComparedNodeDTO getSingleObjectProperty(IMmdProperty property) {
            return Mappers.toComparedNode(properties.getSingleEmbedded().get(property));
        }

        @SneakyThrows
        public CompareReferenceDTO getReferenceObjectProperty(IMmdProperty property) {
            return Mappers.toComparedReference(properties.getReferences().get(property));
        }

    }
}
