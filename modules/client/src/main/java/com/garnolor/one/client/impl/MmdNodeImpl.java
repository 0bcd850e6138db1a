/*
 * Models the metadata of one node type, read from JSON. fromJson reads the name, the properties,
 * the names of super- and sub-entities and the traits. Linking happens later, by name, against a
 * map of all nodes. resolveHierarchy attaches the first super-entity and copies its properties to
 * the front. resolveReferences resolves each property's reference and fills in the sub-entities.
 * Both need a map that holds every node, and setMainEntity is set from outside the class.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.gql.GQLListBuilder;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Equality and hash use only the name, so isTypeOf and the lookups treat two instances with the
 * same name as the same type.
 */
@EqualsAndHashCode(of = "name")
public class MmdNodeImpl implements MmdNode {
    private final String name;
    private final List<MmdProperty> properties = new ArrayList<>();
    private final Map<String, MmdProperty> propMap = new HashMap<>();
    private MmdNode superEntity = null;
    private final Collection<MmdNode> subEntities = new ArrayList<>();
    /**
     * The super- and sub-entity names wait here until the resolve methods turn them into node
     * objects.
     */
    private final String[] sups;
    private final String[] subs;
    @Getter
    private final MmdNodePersistence persistence;
    @Getter
    private final MmdNodePublicApiCapability publicApiCapability;
    private boolean mainEntity = false;

    private MmdNodeImpl(String name, JsonArray propArr, String[] sups,String[] subs,
                        MmdNodePersistence persistence, MmdNodePublicApiCapability publicApiCapability) {
        this.name = name;
        this.sups = sups;
        this.subs = subs;
        this.persistence = persistence;
        this.publicApiCapability = publicApiCapability;
        // Properties keep their JSON order. If a later property has the same name as an earlier
        // one, it replaces the earlier one in the map but both stay in the list.
        for (JsonElement elm : propArr) {
            MmdPropertyImpl prop = MmdPropertyImpl.fromJson(this, elm.getAsJsonObject());
            properties.add(prop);
            propMap.put(prop.getName(), prop);
        }
    }

    public static MmdNodeImpl fromJson(JsonObject json) {
        String name = JsonUtils.getJsonProp(json, "entityName");
        // The traits array is scanned twice, once for each trait kind, and each scan throws if its
        // trait is missing.
        return new MmdNodeImpl(name, json.getAsJsonArray("properties"), toArray(json.getAsJsonArray("superEntities")), toArray(json.getAsJsonArray("subEntities")), nodePersistenceFromJson(json.getAsJsonArray("traits")), nodePublicApiCapabilityFromJson(json.getAsJsonArray("traits")));
    }

    private static String[] toArray(JsonArray arr) {
        String[] out = new String[arr.size()];
        for (int i = 0; i < out.length; i++) {
            // Every element must be a JSON string.
            out[i] = arr.get(i).getAsString();
        }
        return out;
    }

    private static MmdNodePersistence nodePersistenceFromJson(JsonArray traits) {
        for (JsonElement traitEl : traits) {
            JsonObject trait = traitEl.getAsJsonObject();
            String traitName = JsonUtils.getJsonProp(trait, "traitName");
            // The first trait whose traitName is core:persistence wins, and any later one is
            // ignored.
            if (traitName.equals("core:persistence")) {
                // The flag is read once at parse time and captured by the returned object.
                final Boolean standaloneAccessible = JsonUtils.getJsonProp(trait, "standaloneAccessible", JsonElement::getAsBoolean);
                return new MmdNodePersistence() {
                    @Override
                    public boolean isStandaloneAccessible() {
                        return standaloneAccessible;
                    }
                };
            }
        }

        //Should not get to this
        throw new IllegalStateException("No node persistence found.");
    }

    private static MmdNodePublicApiCapability nodePublicApiCapabilityFromJson(JsonArray traits) {
        for (JsonElement traitEl : traits) {
            JsonObject trait = traitEl.getAsJsonObject();
            String traitName = JsonUtils.getJsonProp(trait, "traitName");
            if (traitName.equals("core:nodePublicApiCapability")) {
                final Boolean standaloneAccessible = JsonUtils.getJsonProp(trait, "standaloneAccessible", JsonElement::getAsBoolean);
                return new MmdNodePublicApiCapability() {
                    @Override
                    public boolean isStandaloneAccessible() {
                        return standaloneAccessible;
                    }
                };
            }
        }

        //Should not get to this
        throw new IllegalStateException("No node persistence found.");
    }

    protected void resolveReferences(Map<String, MmdNode> nodes) {
        for (MmdProperty property : properties) {
            ((MmdPropertyImpl) property).resolveReference(nodes);
        }
        for(String sub: subs) {
            // An unknown name makes Map.get return null, and that null is added to the list.
            subEntities.add(nodes.get(sub));
        }
    }

    protected void resolveHierarchy(Map<String, MmdNode> nodes) {
        // Only the first super-entity name is used. The null check makes a second call a no-op, so
        // a parent already resolved through another child does not prepend its ancestors again.
        // For example, with C above B above A, resolving A resolves B first, which takes C's
        // properties. A then takes B's list, which already includes C's.
        if ((sups.length > 0) && (superEntity == null)) {
            superEntity = nodes.get(sups[0]);
            ((MmdNodeImpl) superEntity).resolveHierarchy(nodes);
            int pos = 0;
            for (MmdProperty prop : superEntity.getProperties()) {
                // Inherited properties go in front of the node's own, in the parent's order. In
                // the map, a parent property overwrites an own property with the same name.
                properties.add(pos++, prop);
                propMap.put(prop.getName(), prop);
            }
        }
    }

    protected void setMainEntity() {
        this.mainEntity = true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Collection<MmdProperty> getProperties() {
        return properties;
    }

    @Override
    public MmdProperty getProperty(String name) {
        return propMap.get(name);
    }

    @Override
    public boolean isMainEntity() {
        return mainEntity;
    }

    @Override
    public boolean isAbstract() {
        throw new IllegalStateException("not implemented yet");
    }

    @Override
    public MmdNode superEntity() {
        return superEntity;
    }

    @Override
    public boolean isTypeOf(MmdNode node) {
        // The walk covers this node and then each ancestor in turn, comparing them by name.
        for (MmdNode n = this; n != null; n = n.superEntity()) {
            if (n.equals(node)) return true;
        }
        return false;
    }

    @Override
    public Collection<MmdNode> subEntities() {
        return subEntities;
    }

    @Override
    public String toString() {
        // The form is the name, then ">" and the parent's name when there is a parent, then the
        // property list.
        StringBuilder out = new StringBuilder(name);
        if (superEntity != null) out.append(">").append(superEntity.getName());
        GQLListBuilder lb = new GQLListBuilder();
        for (MmdProperty property : properties) {
            lb.append(property.toString());
        }
        return out.append(lb).toString();
    }

}
