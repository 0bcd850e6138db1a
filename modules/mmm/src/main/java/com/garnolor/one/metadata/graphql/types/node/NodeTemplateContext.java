/*
 * Immutable Lombok value holding the metadata node whose name fills the #{node.name} type name
 * templates.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Value;

@Value
public class NodeTemplateContext {
    IMmdNode node;
}
