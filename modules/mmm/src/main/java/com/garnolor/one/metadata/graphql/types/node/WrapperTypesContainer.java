/*
 * Immutable holder, made by Lombok @Value, that groups one metadata node with the GraphQL types
 * built for it in root, embedded and reference variants.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import graphql.schema.GraphQLType;

import lombok.Value;

@Value
public class WrapperTypesContainer {
    IMmdNode node;

    GraphQLType rootWrapperType;
    GraphQLType rootEdgeWrapperType;
    GraphQLType rootListWrapperType;
    GraphQLType rootListVersionSelector;

    GraphQLType embeddedWrapperType;
    GraphQLType embeddedEdgeWrapperType;
    GraphQLType embeddedListWrapperType;
    GraphQLType embeddedListVersionSelector;

    GraphQLType referenceWrapperType;
}
