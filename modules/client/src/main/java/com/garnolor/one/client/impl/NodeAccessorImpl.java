/*
 * Lazily loads the node held in one property of a parent node. get builds a GraphQL query from the
 * parent's gid, through the version the selector asks for, to the property, with a full selection
 * of the property's object type. It sends the query through ConnectionImpl and builds the node
 * from the returned JSON. The result and a fetched flag are cached, so later calls reuse them.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.CommonSelector;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.NodeAccessor;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLResponse;

public class NodeAccessorImpl implements NodeAccessor {

	private final Connection connection;
	private final MmdNode parentMeta;
	private final String parentId;
	private final CommonSelector<?> selector;
	private final MmdProperty property;
	private MdNode node;
	/**
	 * Set once a response has been read, so a property that comes back empty is not queried again.
	 */
	private boolean fetched = false;

	public NodeAccessorImpl(Connection connection, MmdNode parentMeta, String parentId, CommonSelector<?> selector,
			MmdProperty property) {
		this.connection = connection;
		this.parentMeta = parentMeta;
		this.parentId = parentId;
		this.selector = selector;
		this.property = property;
	}

	@Override
	public MdNode get() {
		if (!fetched && node == null) {
			GQLQuery query = new GQLQuery();
			GQLSelectionSet sel = createQuerySelection(query);
			QueryHelper.populateNodeSelection(sel, createPropertySelection(), true);
			JsonObject jsonObj = sendQuery(query);
			if (jsonObj != null) {
				MdNodeBase[] versions = QueryHelper.createNodeVersionsFromJson(this.connection, this.selector,
						jsonObj);
				if (versions != null && versions.length != 0) {
					this.node = versions[1];
				}
			}
		}
		return node;
	}

	@Override
	public boolean isNull() {
		return get() == null;
	}

	/**
	 * Example: parent "Asset", property "owner", draft selector gives Asset(gid) aliased root,
	 * then draftVersion aliased versionAlias, then owner. The selection set inside owner is
	 * returned, and sendQuery reads back the same two aliases.
	 */
	private GQLSelectionSet createQuerySelection(GQLQuery query) {
		GQLField fld = query.addField(parentMeta.getName()).setAlias("root").addArgument("gid",
				parentId);
		GQLSelectionSet sel = fld.createSelection();
		VersionSelector vs = this.selector.getVersionSelector();
		// An explicit versionAt takes precedence over the draft/published choice.
		if (vs.getVersionAt() != null) {
			fld = sel.addField("versionAt").addArgument("at", vs.getVersionAt());
		} else {
			fld = sel.addField(vs.isDraftVersion() ? "draftVersion" : "publishedVersion");
		}
		fld = fld.setAlias("versionAlias").createSelection().addField(this.property.getName());
		return fld.createSelection();
	}

	/**
	 * Copies the include flags from the selector. Any selector that is not an MdNodesSelectorImpl
	 * is cast to MdNodeRequestImpl, so other selector classes fail with ClassCastException.
	 */
	private PropertySelection createPropertySelection() {
		PropertySelection selection = PropertySelection.createFullSelection(property.objectType());
		if (this.selector instanceof MdNodesSelectorImpl) {
			selection.setIncludePolicies(((MdNodesSelectorImpl) this.selector).isIncludePolicies())
					.setIncludePermissions(((MdNodesSelectorImpl) this.selector).isIncludePermissions())
					.setIncludeCapabilities(((MdNodesSelectorImpl) this.selector).isIncludeCapabilities());
		} else {
			PropertySelection requestProperties = ((MdNodeRequestImpl) this.selector).getProvidedProps();
			selection.setIncludePolicies(requestProperties.isIncludePolicies())
					.setIncludePermissions(requestProperties.isIncludePermissions())
					.setIncludeCapabilities(requestProperties.isIncludeCapabilities());
		}
		return selection;
	}

	/**
	 * fetched is set only after the root data is read, so a failed request leaves it false and the
	 * next get tries again. get declares no checked exceptions, so OneClientException is wrapped
	 * in RuntimeException.
	 */
	private JsonObject sendQuery(GQLQuery query) {
		try {
			GQLResponse response = (((ConnectionImpl) this.connection).sendQuery(query));
			JsonObject root = response.getDataAsObject("root", OneClientException::new);
			fetched = true;
			return root.getAsJsonObject("versionAlias").getAsJsonObject(property.getName());
		} catch (OneClientException e) {
			throw new RuntimeException(e);
		}
	}
}
