package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.PublishRequest;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLQueryType;

import java.util.ArrayList;
import java.util.Collection;

public class PublishRequestImpl implements PublishRequest {
	
	private final ConnectionImpl connection;
	private final Collection<MdNodesSelector> selectors = new ArrayList<MdNodesSelector>();
	
	public PublishRequestImpl(ConnectionImpl connection) {
		this.connection = connection;
	}

	@Override
	public void addNodesSelector(MdNodesSelector selector) {
		selectors.add(selector);
	}

	/**
	 * The collected selectors are not put into the mutation; only a bare publish field is sent.
	 */
	@Override
	public void publish() throws OneClientException {
		GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
		query.addField("publish");
		connection.sendQuery(query);
	}
}
