/*
 * Describes which properties of a metadata node to fetch, as a tree. Each property maps to null
 * for plain values, meaning scalars and references, or to a nested selection for an embedded
 * object type. The constructor adds the plain properties of the node and its sub-entities.
 * addAllEmbeddedProperties or addEmbeddedProperty add embedded ones, and the include flags request
 * policies, permissions and capabilities. Iteration follows insertion order.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdNodePropertiesTreeBuilder;
import com.garnolor.one.client.MmdProperty;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class PropertySelection implements Iterable<Entry<MmdProperty, PropertySelection>>, MmdNodePropertiesTreeBuilder {

	private final MmdNode meta;
	private final Map<MmdProperty, PropertySelection> props = new LinkedHashMap<>();

	private boolean includePolicies = false;
	private boolean includePermissions = false;
	private boolean includeCapabilities = false;

	public PropertySelection(MmdNode meta) {
		this.meta = meta;
		populate(props, meta, false, false);
	}

	public PropertySelection setIncludeCapabilities(boolean includeCapabilities) {
		this.includeCapabilities = includeCapabilities;
		return this;
	}

	public PropertySelection setIncludePermissions(boolean includePermissions) {
		this.includePermissions = includePermissions;
		return this;
	}

	public PropertySelection setIncludePolicies(boolean includePolicies) {
		this.includePolicies = includePolicies;
		return this;
	}

	public boolean isIncludePolicies() {
		return includePolicies;
	}

	public boolean isIncludePermissions() {
		return includePermissions;
	}

	public boolean isIncludeCapabilities() {
		return includeCapabilities;
	}

	/**
	 * For sub-entities ownOnly skips properties whose owner is another node, so each property
	 * appears once; recursion reaches every sub-entity level. Arbitrary references are never
	 * added.
	 */
	private static void populate(Map<MmdProperty, PropertySelection> props, MmdNode meta, boolean embedded,
			boolean ownOnly) {
		for (MmdProperty prop : meta.getProperties()) {
			if ((ownOnly && prop.owner() != meta) || prop.arbitraryReference() || isEmbedded(prop) != embedded) {
				continue;
			}
			// Nested selections get only their own plain properties; createFullSelection adds
			// embedded properties at the top level alone.
			props.put(prop, embedded ? new PropertySelection(prop.objectType()) : null);
		}
		for (MmdNode sub : meta.subEntities()) {
			populate(props, sub, embedded, true);
		}
	}

	/**
	 * Searches only this node's own property list. It throws IllegalArgumentException if the name
	 * is missing or not embedded, and returns the new nested selection so the caller can go
	 * deeper.
	 */
	@Override
	public MmdNodePropertiesTreeBuilder addEmbeddedProperty(String propertyName) {
		for (MmdProperty prop : this.meta.getProperties()) {
			if (prop.getName().equals(propertyName)) {
				if (isEmbedded(prop)) {
					return addEmbeddedProperty(prop);
				}
				break;
			}
		}
		throw new IllegalArgumentException("property '" + propertyName + "' is not (embedded) in " + meta.getName());
	}

	@Override
	public PropertySelection addAllEmbeddedProperties() {
		populate(props, meta, true, false);
		return this;
	}

	private PropertySelection addEmbeddedProperty(MmdProperty prop) {
		final PropertySelection out = new PropertySelection(prop.objectType());
		props.put(prop, out);
		return out;
	}

	public static PropertySelection createFullSelection(MmdNode meta) {
		final PropertySelection out = new PropertySelection(meta);
		out.addAllEmbeddedProperties();
		return out;
	}

	@Override
	public Iterator<Entry<MmdProperty, PropertySelection>> iterator() {
		return props.entrySet().iterator();
	}

	/**
	 * Embedded means a resolved object type that is neither a reference nor an arbitrary
	 * reference.
	 */
	private static boolean isEmbedded(MmdProperty prop) {
		return prop.objectType() != null && !prop.reference() && !prop.arbitraryReference();
	}
}
