/*
 * Gathers property values for a node to be created, keyed by name in insertion order. An array
 * property holds an ArrayBuilder whose items are nested builders, so values form a tree. Reusing a
 * name replaces the earlier value or array.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ArrayPropertyBuilder;
import com.garnolor.one.client.NodeBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NodeBuilderImpl implements NodeBuilder {
	protected final Map<String, Object> properties = new LinkedHashMap<>();
	
	@Override
	public void setSimplePropertyValue(String name, Object value) {
		properties.put(name, value);
	}

	@Override
	public ArrayPropertyBuilder addArrayProperty(String name) {
		ArrayPropertyBuilder out = new ArrayBuilder();
		properties.put(name, out);
		return out;
	}

	protected static class ArrayBuilder implements ArrayPropertyBuilder {
		protected final Collection<NodeBuilderImpl> items = new ArrayList<>();

		@Override
		public NodeBuilder addItem() {
			NodeBuilderImpl out = new NodeBuilderImpl();
			items.add(out);
			return out;
		}
	}
}
