/*
 * Applies the values gathered in the inherited builder to a node loaded from the connection, then
 * sends that whole node back through update. Each public method loads the editable node by type
 * name and id and picks a target: the node itself, the object in one property, or a new item
 * appended to an array property. populateEditNode then copies the builder values into the target
 * recursively. Values are read only when an apply method runs, so the builder must be filled
 * first.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.EditNodeRequest;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.edit.ModelArrayProperty;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.edit.ModelProperty;
import com.garnolor.one.client.edit.ModelSimpleProperty;

import java.util.Map;

/** Mutable node for updates. */
public class EditNodeRequestImpl extends NodeBuilderImpl implements EditNodeRequest {

	private final ConnectionImpl connection;

	public EditNodeRequestImpl(ConnectionImpl connection) {
		this.connection = connection;
	}

	@Override
	public void applyToSingleEmbeddedProperty(String propertyName, String mmdNodeName, String id)
			throws OneClientException {

		ModelNode editNode = connection.getEditableNode(mmdNodeName, id);

		ModelNode propNode = editNode.getProperty(propertyName).getAsObject().get();
		populateEditNode(this, propNode);
		connection.update(editNode);
	}

	@Override
	public void createNodeInArrayProperty(String propertyName, String mmdNodeName, String id)
			throws OneClientException {

		ModelNode editNode = connection.getEditableNode(mmdNodeName, id);

		// A new item is appended on every call, so calling this twice with the same builder adds
		// two items.
		ModelNode propNode = editNode.getProperty(propertyName).getAsArray().addItem();
		populateEditNode(this, propNode);
		connection.update(editNode);
	}

	@Override
	public void applyToNode(String mmdNodeName, String id) throws OneClientException {

		ModelNode editNode = connection.getEditableNode(mmdNodeName, id);
		populateEditNode(this, editNode);
		connection.update(editNode);
	}

	private static void populateEditNode(final NodeBuilderImpl builderNode, ModelNode editNode) {

		for (Map.Entry<String, Object> me : builderNode.properties.entrySet()) {
			String name = me.getKey();
			ModelProperty editProp = editNode.getProperty(name);
			// Builder properties that the loaded node does not have are skipped silently, not
			// reported as errors.
			if (editProp == null) continue;
			Object value = me.getValue();
			// Array values never overwrite existing items: each builder item becomes a freshly
			// added array item and is filled recursively. Any other value is set as a simple
			// value.
			if (value instanceof NodeBuilderImpl.ArrayBuilder) {
				ModelArrayProperty editArr = editProp.getAsArray();
				for (NodeBuilderImpl item : ((NodeBuilderImpl.ArrayBuilder)value).items)
					populateEditNode(item, editArr.addItem());
			} else {
				ModelSimpleProperty editSimple = editProp.getAsSimple();
				editSimple.setValue(value);
			}
		}

	}
}
