package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.ScalarType;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonSimple;

/**
 * Scalar property.
 */
public class ModelSimpleProperty extends ModelProperty {

    /** Scalar value. */
    private Object value;

    public ModelSimpleProperty(MmdProperty meta, MdProperty prop) {
        super(meta, prop);
        // Starts from the original value, or null for a new property.
        this.value = getOriginalValue();
    }

    /**
     * @return scalar property type
     */
    public ScalarType getType() {
        return meta.scalarType();
    }

    /**
     * @return scalar value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets scalar value.
     *
     * @param value new value.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * @return original simple value (can be null)
     */
    public Object getOriginalValue() {
        // Read from the stored property on every call, so it ignores later setValue calls and can
        // be compared with the current value.
        return isNew() ? null : prop.getSimpleValue();
    }

    @Override
    protected JsonElement getJson(boolean loadArray) {
        // The current value is written whether or not it differs from the original.
        return JsonSimple.valueOf(value);
    }
}
