package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.PublishRequest;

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
	 * Publishes the nodes of each collected selector by their own type's publish mutation, one
	 * request per selector, and throws the first error a node reports.
	 */
	@Override
	public void publish() throws OneClientException {
		for (MdNodesSelector selector : selectors) {
			for (MutationResult result : connection.publish(selector, false)) {
				result.throwError();
			}
		}
	}
}
