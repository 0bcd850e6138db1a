/*
 * Builds an editable tree of properties for one node, either from a stored MdNode or, for a new
 * node, from its MmdNode definition alone. A type visitor turns each property into a scalar,
 * reference, array or embedded-object wrapper. The item creator is passed down so nested arrays
 * and objects build their own nodes the same way. Properties sit in an insertion-ordered map keyed
 * by name, which fixes the field order getJson writes after the leading _id entry.
 */
package com.garnolor.one.client.edit;

import com.garnolor.one.client.DraftChangeType;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.ScalarType;
import com.garnolor.one.client.json.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Metametadata node.
 */
public class ModelNode {

    /** Function for creating new items. */
    private final Function<MmdNode, ModelNode> itemCreator;

    /** Metadata definition. */
    private final MmdNode meta;

    /** ID. */
    private final String id;

    /** Change type. */
    private final DraftChangeType changeType;

    /** Properties, keyed by property name. */
    private final Map<String, ModelProperty> properties = new LinkedHashMap<>();

    /**
     * Each stored property is keyed by its metadata name, and a later property with the same name
     * replaces an earlier one in the map.
     */
    public ModelNode(MdNode node, Function<MmdNode, ModelNode> itemCreator) {
        this.itemCreator = itemCreator;
        this.meta = node.getMeta();
        this.id = node.getId().getId();
        this.changeType = node.getChangeType();
        for (MdProperty prop : node.getProperties()) {
            this.properties.put(prop.getMeta().getName(), createModelProperty(prop));
        }
    }

    /**
     * Constructor for new node.
     *
     * @param meta         metametadata
     * @param itemCreator  factory for creating the new nodes
     */
    public ModelNode(MmdNode meta, Function<MmdNode, ModelNode> itemCreator) {
        // New nodes have no ID and are marked NEW. Every property the definition declares gets an
        // empty wrapper, so getJson lists all of them before any value is set.
        this.itemCreator = itemCreator;
        this.meta = meta;
        this.id = null;
        this.changeType = DraftChangeType.NEW;
        for (MmdProperty prop : meta.getProperties()) {
            this.properties.put(prop.getName(), createModelNewProperty(prop));
        }
    }

    /**
     * Copy constructor.
     *
     * @param node original node
     */
    protected ModelNode(ModelNode node) {
        this.itemCreator = node.itemCreator;
        this.meta = node.meta;
        this.id = node.id;
        this.changeType = node.changeType;
        // The map entries point at the same property objects as the source node, so a value set
        // through the copy is also seen through the original.
        for (Map.Entry<String, ModelProperty> prop : node.properties.entrySet()) {
            this.properties.put(prop.getKey(), prop.getValue());
        }
    }

    /**
     * Create property object.
     *
     * @param prop original property
     * @return property object
     */
    private ModelProperty createModelProperty(MdProperty prop) {
        MmdProperty meta = prop.getMeta();
        // Dispatches on the property's declared kind. A node whose metadata has an arbitrary
        // reference cannot be built, because both arbitrary cases throw.
        return meta.accept(new MmdProperty.PropertyTypeVisitor<ModelProperty>() {
            @Override
            public ModelProperty simple(ScalarType simple) {
                return new ModelSimpleProperty(meta, prop);
            }

            @Override
            public ModelProperty reference(MmdNode reference) {
                return new ModelReferenceProperty(meta, prop);
            }

            @Override
            public ModelProperty singleArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public ModelProperty arrayArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public ModelProperty arrayObject(MmdNode object) {
                return new ModelArrayProperty(meta, prop, getItemCreator());
            }

            @Override
            public ModelProperty singleObject(MmdNode object) {
                return new ModelEmbeddingProperty(meta, prop, getItemCreator());
            }
        });
    }

    /**
     * Create empty property object.
     *
     * @param meta property meta
     * @return property object
     */
    private ModelProperty createModelNewProperty(MmdProperty meta) {
        // Same dispatch as createModelProperty but with a null stored value, so each wrapper
        // starts empty: scalars and references are null, arrays have no items and embedded objects
        // are absent.
        return meta.accept(new MmdProperty.PropertyTypeVisitor<ModelProperty>() {
            @Override
            public ModelProperty simple(ScalarType simple) {
                return new ModelSimpleProperty(meta, null);
            }

            @Override
            public ModelProperty reference(MmdNode reference) {
                return new ModelReferenceProperty(meta, null);
            }

            @Override
            public ModelProperty singleArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public ModelProperty arrayArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public ModelProperty arrayObject(MmdNode object) {
                return new ModelArrayProperty(meta, null, getItemCreator());
            }

            @Override
            public ModelProperty singleObject(MmdNode object) {
                return new ModelEmbeddingProperty(meta, null, getItemCreator());
            }
        });
    }

    /**
     * @return ID
     */
    public String getId() {
        return id;
    }
    
    /**
     * @return change type
     */
    public DraftChangeType getChangeType() {
        return changeType;
    }

    /**
     * @return metametadata node definition
     */
    public MmdNode getMeta() {
        return meta;
    }

    /**
     * @return node type
     */
    public String getNodeType() {
        return meta.getName();
    }

    /**
     * @return all properties
     */
    public Collection<ModelProperty> getProperties() {
        return properties.values();
    }

    /**
     * @param name property name
     * @return property by its name
     */
    public ModelProperty getProperty(String name) {
        return properties.get(name);
    }

    public JsonObject getJson() {
        // Default serialization forces lazy arrays to load so that their items appear.
        return getJson(true);
    }

    /**
     * Get JSON with optional lazy loading of arrays.
     *
     * @param loadArray should lazy loading of array be enforced
     * @return JSON representation
     */
    public JsonObject getJson(boolean loadArray) {
        JsonObject out = new JsonObject();
        out.put("_id", id);
        // loadArray is handed to each property, and an array property given false emits an empty
        // JSON array without loading.
        properties.forEach((k, v) -> out.put(k, v.getJson(loadArray)));
        return out;
    }

    @Override
    public String toString() {
        // Uses getJson(false) so that printing a node does not trigger lazy array loading, and
        // unloaded arrays appear empty.
        return meta.getName() + getJson(false);
    }

    /**
     * Protected, non-final hook that supplies the creator to nested array and object properties.
     */
    protected Function<MmdNode, ModelNode> getItemCreator() {
        return itemCreator;
    }
}
