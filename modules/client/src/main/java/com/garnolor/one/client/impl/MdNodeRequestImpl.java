/*
 * A fluent single-node fetch. Callers adjust the property selection and the version selector, then
 * get() turns them into one GraphQL query for the node with the given gid. The response's root
 * object is parsed into version bases, and the draft or published base is returned according to
 * the selector. Changes affect only later get() calls, and no result is kept.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodeRequest;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdNodePropertiesTreeBuilder;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLResponse;

public class MdNodeRequestImpl implements MdNodeRequest {

	private final ConnectionImpl connection;
	private final MmdNode node;
	private final String id;
	private final PropertySelection providedProps;
	/**
	 * Starts on the draft version unless setVersionSelector replaces it.
	 */
	private VersionSelector selector = VersionSelectorImpl.draft();

	public MdNodeRequestImpl(ConnectionImpl connection, MmdNode node, String id) {
		this.connection = connection;
		this.node = node;
		this.id = id;
		this.providedProps = new PropertySelection(node);
	}

	@Override
	public MdNodeRequest withPolicies(boolean includePolicies) {
		this.providedProps.setIncludePolicies(includePolicies);
		return this;
	}

	@Override
	public MdNodeRequest withPermissions(boolean includePermissions) {
		this.providedProps.setIncludePermissions(includePermissions);
		return this;
	}

	@Override
	public MdNodeRequest withCapabilities(boolean includeCapabilities) {
		this.providedProps.setIncludeCapabilities(includeCapabilities);
		return this;
	}

	@Override
	public MmdNodePropertiesTreeBuilder setProvidedProperties() {
		return providedProps;
	}

	@Override
	public MdNodeRequest setVersionSelector(VersionSelector selector) {
		this.selector = selector;
		return this;
	}

	PropertySelection getProvidedProps() {
		return providedProps;
	}

	@Override
	public MdNode get() throws OneClientException {

		GQLQuery query = new GQLQuery();
		// Aliasing the field to root lets the response be read under one fixed key, whatever the
		// node type is named.
		GQLSelectionSet sel = query.addField(node.getName()).setAlias("root").addArgument("gid", id)
				.createSelection();

		boolean draft = selector.isDraftVersion();
		QueryHelper.populateNodeSelection(sel, getProvidedProps(), draft, !draft,
				selector.getVersionAt(), true);

		GQLResponse response = connection.sendQuery(query);
		JsonObject json = response.getDataAsObject("root", OneClientException::new);
		MdNodeBase[] versions = QueryHelper.createNodeVersionsFromJson(connection, this, json);

		// The same draft flag asks for draft or published fields and picks index 0 or 1 of the
		// parsed versions to match.
		return versions[draft ? 0 : 1];
	}

	@Override
	public VersionSelector getVersionSelector() {
		return selector;
	}

}
