/*
 * Pairs the draft and published versions of one node and exposes each as given to the constructor.
 * toString prints them on two lines, for example "published: X" then "+---draft: Y".
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ConstraintsViolations;
import com.garnolor.one.client.DraftMdNode;
import com.garnolor.one.client.PublishedMdNode;
import com.garnolor.one.client.PublishedWithDraftNode;

public class PublishedWithDraftMdNodeImpl implements PublishedWithDraftNode {

	private final DraftMdNode draftNode;
	private final PublishedMdNode publishedNode;

	public PublishedWithDraftMdNodeImpl(DraftMdNode draftNode, PublishedMdNode publishedNode) {
		this.draftNode = draftNode;
		this.publishedNode = publishedNode;
	}

	@Override
	public DraftMdNode draft() {
		return draftNode;
	}

	@Override
	public PublishedMdNode published() {
		return publishedNode;
	}

	@Override
	public ConstraintsViolations violations() {
		throw new IllegalStateException("not implemented yet");
	}

	@Override
	public String toString() {
		return "published: " + publishedNode + "\n" + "+---draft: " + draftNode;
	}
}
