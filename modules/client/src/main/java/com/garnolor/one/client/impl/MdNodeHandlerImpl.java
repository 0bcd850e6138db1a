/*
 * Builds the node view for a named workflow state from the stored version bases. The state is
 * checked against a list copied at construction.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodeHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MdNodeHandlerImpl implements MdNodeHandler {

	private List<String> wfStates;

	public MdNodeHandlerImpl(Collection<String> wfStates) {
		this.wfStates = new ArrayList<>(wfStates);
	}

	@Override
	public MdNode getNodeForState(String workflowState, MdNodeBase[] versBase) {
		// Null or unlisted states are rejected before the version array is indexed.
		if (workflowState == null || !wfStates.contains(workflowState))
			throw new IllegalArgumentException("Unknown workflow state: " + workflowState);
		return getNodeFor(workflowState, versBase[VersionHandlerImpl.getVersionIndex(workflowState)]);
	}

	private MdNode getNodeFor(String workflowState, MdNodeBase base) {
		if (base == null) return null;
		// "draft" and "published" get dedicated classes. Any other listed state gets a generic
		// class that carries the state name.
		switch (workflowState) {
			case "draft":
				return new DraftMdNodeImpl(base);
			case "published":
				return new PublishedMdNodeImpl(base);
			default:
				return new WorkflowBasedMdNodeImpl(base, workflowState);
		}
	}
}
