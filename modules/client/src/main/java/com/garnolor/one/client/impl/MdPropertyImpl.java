/*
 * Holds one property value of a metadata node, together with the property's metadata. Each
 * constructor fills one of four slots (scalar, node array, single node or reference) and sets the
 * rest to null. getJson asks the metadata for the property's type through a visitor and reads the
 * slot that matches it. toString uses the non-full form, so nested arrays are not walked.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ArrayAccessor;
import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.NodeAccessor;
import com.garnolor.one.client.ScalarType;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonSimple;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;

public class MdPropertyImpl implements MdProperty {
    private final MmdProperty meta;
    private final Object simpleValue;
    private final ArrayAccessor<MdNode> arrayValue;
    private final NodeAccessor nodeValue;
    private final IdWithHcn reference;

    public MdPropertyImpl(MmdProperty meta, Object simpleValue) {
        this.meta = meta;
        this.simpleValue = simpleValue;
        this.arrayValue = null;
        this.nodeValue = null;
        this.reference = null;
    }

    public MdPropertyImpl(MmdProperty meta, ArrayAccessor<MdNode> arrayValue) {
        this.meta = meta;
        this.simpleValue = null;
        this.arrayValue = arrayValue;
        this.nodeValue = null;
        this.reference = null;
    }

    public MdPropertyImpl(MmdProperty meta, NodeAccessor nodeValue) {
        this.meta = meta;
        this.simpleValue = null;
        this.arrayValue = null;
        this.nodeValue = nodeValue;
        this.reference = null;
    }

    public MdPropertyImpl(MmdProperty meta, IdWithHcn reference) {
        this.meta = meta;
        this.simpleValue = null;
        this.arrayValue = null;
        this.nodeValue = null;
        this.reference = reference;
    }

    @Override
    public MmdProperty getMeta() {
        return meta;
    }

    @Override
    public boolean isNull() {
        // A node slot counts as empty when its accessor itself reports null, so a present but
        // empty node still makes the property null.
        return simpleValue == null && arrayValue == null && (nodeValue == null || nodeValue.isNull()) && reference == null;
    }

    @Override
    public Object getSimpleValue() {
        return simpleValue;
    }

    @Override
    public ArrayAccessor<MdNode> getNodesArray() {
        return arrayValue;
    }

    @Override
    public NodeAccessor getNode() {
        return nodeValue;
    }

    @Override
    public IdWithHcn getReference() {
        return reference;
    }

    @Override
    public JsonElement getJson() {
        return getJson(true);
    }

    /**
     * The full flag decides whether array elements are serialized. When it is false, an array
     * property becomes an empty JSON array. A null property short-circuits to JSON null before any
     * slot is read.
     */
    protected JsonElement getJson(boolean full) {
        if (isNull()) {
            return JsonSimple.NULL;
        }
        // The metadata's type chooses the visitor branch, and that branch reads its own slot. This
        // holds only if the property was built with the constructor that matches its metadata
        // type.
        return meta.accept(new MmdProperty.PropertyTypeVisitor<JsonElement>() {
            @Override
            public JsonElement simple(ScalarType simple) {
                return convertValue(simple, simpleValue);
            }

            private JsonElement convertValue(ScalarType type, Object value) {
                Object converted = value;
                // Only a timestamp held as a Date is converted, into an OffsetDateTime in the
                // JVM's default zone. For example, epoch 0 on a JVM set to UTC+2 becomes
                // 1970-01-01T02:00+02:00. Every other value goes through unchanged.
                if(type.getType().equals(ScalarType.ScalarTypeType.TIMESTAMP) && value instanceof Date) {
                    converted = OffsetDateTime.ofInstant(((Date)value).toInstant(), ZoneId.systemDefault());
                }
                return JsonSimple.valueOf(converted);
            }
            @Override
            public JsonElement reference(MmdNode node) {
                // A reference is written as an object whose only field is the referenced id under
                // "ref_id".
                return new JsonObject().put("ref_id", reference.getId());
            }

            @Override
            public JsonElement singleArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public JsonElement arrayArbitraryReference() {
                throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
            }

            @Override
            public JsonElement arrayObject(MmdNode object) {
                JsonArray out = new JsonArray();
                // Each element is cast to MdNodeBase so the same full flag can be passed down the
                // recursion.
                if(full) arrayValue.forEach(node -> out.add(((MdNodeBase)node).getJson(full)));
                return out;
            }

            @Override
            public JsonElement singleObject(MmdNode object) {
                // The single nested node is serialized through its plain getJson, which takes no
                // full flag.
                return nodeValue.get().getJson();
            }
        });
    }

    @Override
    public boolean canEdit() {
        throw new IllegalStateException("not implemented yet");
    }

    @Override
    public boolean canCreateDraft() {
        throw new IllegalStateException("not implemented yet");
    }

    @Override
    public String toString() {
        // The form is the property name, a colon, then the JSON without array contents, for
        // example "title:\"x\"".
        return meta.getName() + ":" + getJson(false);
    }
}
