package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.json.JsonElement;

/**
 * Abstract property.
 */
public abstract class ModelProperty {

    /** Definition. */
    protected final MmdProperty meta;

    /** Value. */
    protected final MdProperty prop;

    public ModelProperty(MmdProperty meta, MdProperty prop) {
        this.meta = meta;
        // A present but null-valued property is treated as absent, so isNew is true for both.
        this.prop = prop == null || prop.isNull() ? null : prop;
    }

    /**
     * @return property definition
     */
    public MmdProperty getMeta() {
        return meta;
    }

    /**
     * @return property name
     */
    public String getName() {
        return meta.getName();
    }

    /**
     * @return true if this property has no original (non-null) value
     */
    public boolean isNew() {
        return prop == null;
    }

    /**
     * @return is this a simple property
     */
    public boolean isSimple() {
        return isA(ModelSimpleProperty.class);
    }

    /**
     * @return is this an array property.
     */
    public boolean isArray() {
        return isA(ModelArrayProperty.class);
    }

    /**
     * @return is this an object property
     */
    public boolean isObject() {
        return isA(ModelEmbeddingProperty.class);
    }

    /**
     * @return is this a reference property
     */
    public boolean isReference() {
        return isA(ModelReferenceProperty.class);
    }

    /**
     * @return this as simple property
     */
    public ModelSimpleProperty getAsSimple() {
        return getAs(ModelSimpleProperty.class);
    }

    /**
     * @return this as array property
     */
    public ModelArrayProperty getAsArray() {
        return getAs(ModelArrayProperty.class);
    }

    /**
     * @return this as object property
     */
    public ModelEmbeddingProperty getAsObject() {
        return getAs(ModelEmbeddingProperty.class);
    }

    /**
     * @return this as reference property
     */
    public ModelReferenceProperty getAsReference() {
        return getAs(ModelReferenceProperty.class);
    }

    /**
     * @return property serialized to JSON, with arrays loaded
     */
    public JsonElement getJson() {
        return getJson(true);
    }

    /**
     * @param loadArray force to load arrays, otherwise arrays are serialized empty
     * @return property as serialized to JSON
     */
    protected abstract JsonElement getJson(boolean loadArray);

    private <T extends ModelProperty> boolean isA(Class<T> cls) {
        // The subtype counts too, so a subclass of an array property still passes as array.
        return cls.isAssignableFrom(getClass());
    }

    @SuppressWarnings("unchecked")
    private <T extends ModelProperty> T getAs(Class<T> cls) {
        if (isA(cls)) {
            return (T) this;
        } else {
            // The message names the property and its real class to help trace a wrong getter.
            throw new ClassCastException("cannot get " + meta.getName() + ":" + getClass().getName() + " as " + cls.getName());
        }
    }

    @Override
    public String toString() {
        // Arrays are left unloaded here, so an unloaded array shows as empty.
        return meta.getName() + ":" + getJson(false);
    }
}
