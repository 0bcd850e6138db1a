/*
 * Base for properties whose values are nodes rather than scalars, exposing the node type declared
 * in the property definition.
 */
package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;

/**
 * Object property.
 */
public abstract class ModelObjectProperty extends ModelProperty {

    public ModelObjectProperty(MmdProperty meta, MdProperty prop) {
        super(meta, prop);
    }

    /**
     * @return object type.
     */
    public MmdNode getType() {
        return meta.objectType();
    }
}
