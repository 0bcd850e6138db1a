/*
 * One property value of an MdNode, read according to its MmdProperty: as a simple value, a nodes
 * array, a single node or a reference, with edit flags and the raw JSON.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.json.JsonElement;

public interface MdProperty {
    MmdProperty getMeta();

    boolean isNull();

    Object getSimpleValue();

    ArrayAccessor<MdNode> getNodesArray();

    NodeAccessor getNode();

    IdWithHcn getReference();

    boolean canEdit();

    boolean canCreateDraft();

    JsonElement getJson();
}
