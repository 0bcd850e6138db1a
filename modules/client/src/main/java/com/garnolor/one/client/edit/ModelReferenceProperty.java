/*
 * Tracks the ID a reference property points to. It starts from the stored reference, can be
 * changed through setId, and is serialized as an object with a single ref_id field.
 */
package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

/**
 * Reference property.
 */
public class ModelReferenceProperty extends ModelObjectProperty {

    /** Reference ID. */
    private String id;

    public ModelReferenceProperty(MmdProperty meta, MdProperty prop) {
        super(meta, prop);
        // For a new or null-valued property this leaves the ID null until setId is called.
        this.id = getOriginalValue();
    }

    /**
     * @return reference ID
     */
    public String getId() {
        return id;
    }

    /**
     * Sets reference.
     *
     * @param id referenced node
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return original reference ID
     */
    public String getOriginalValue() {
        return isNew() ? null : prop.getReference().getId();
    }

    @Override
    protected JsonElement getJson(boolean loadArray) {
        return new JsonObject().put("ref_id", id);
    }
}
