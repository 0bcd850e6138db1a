/*
 * Published view of a node that delegates to an MdNodeBase. The from and to history entries become
 * their timestamps, and an absent entry gives null.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.PublishedMdNode;
import com.garnolor.one.client.WorkflowNodeHistory;

import java.time.OffsetDateTime;

public class PublishedMdNodeImpl extends MdNodeDelegate implements PublishedMdNode {
	
	protected PublishedMdNodeImpl(MdNodeBase base) {
		super(base);
	}

	@Override
	public OffsetDateTime getFrom() {
		return getTs(base.getFrom());
	}

	@Override
	public OffsetDateTime getTo() {
		return getTs(base.getTo());
	}

	private static OffsetDateTime getTs(HistoryInfo hi) {
		return hi == null ? null : hi.getTimestamp();
	}

	@Override
	public WorkflowNodeHistory getWorkflowHistory() {
		throw new IllegalStateException("not implemented yet");
	}
}
