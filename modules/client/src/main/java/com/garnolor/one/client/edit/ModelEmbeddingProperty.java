/*
 * Holds the one optional embedded node of a single-object property. It starts from the stored node
 * when there is one, otherwise null. getOrCreate builds a node through the creator on demand, and
 * getJson emits JSON null or the nested node's JSON.
 */
package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonSimple;

import java.util.function.Function;

/**
 * Object property.
 */
public class ModelEmbeddingProperty extends ModelObjectProperty {

    /** Function for creating new items. */
    private final Function<MmdNode, ModelNode> itemCreator;

    /** Item. */
    private ModelNode value;

    public ModelEmbeddingProperty(MmdProperty meta, MdProperty prop, Function<MmdNode, ModelNode> itemCreator) {
        super(meta, prop);
        this.itemCreator = itemCreator;
        // isNew is true when prop was null or held a null value, which the base constructor turns
        // into null, so only a present value is wrapped as a ModelNode.
        this.value = isNew() ? null : new ModelNode(prop.getNode().get(), itemCreator);
    }

    /**
     * @return item
     */
    public ModelNode get() {
        return value;
    }

    /**
     * @return item, if null will be created
     */
    public ModelNode getOrCreate() {
        if (value == null) {
            value = itemCreator.apply(getMeta().objectType());
        }
        return value;
    }

    /**
     * Delete item.
     */
    public void delete() {
        value = null;
    }

    @Override
    protected JsonElement getJson(boolean loadArray) {
        if (value == null) {
            return JsonSimple.NULL;
        } else {
            return value.getJson();
        }
    }
}
