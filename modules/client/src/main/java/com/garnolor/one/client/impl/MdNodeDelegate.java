/*
 * An abstract wrapper that passes every MdNode method straight to a held MdNodeBase, so one set of
 * node data can be shown through different behaviour classes. Subclasses inherit all data access
 * and override only what must differ, typically the action checks such as canPublish or
 * additionalOperations, which the base answers with false or null. getJson and toString also come
 * from the base, so a wrapper prints exactly like the node it wraps.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.Capability;
import com.garnolor.one.client.DraftChangeType;
import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.OperationSet;
import com.garnolor.one.client.Policy;
import com.garnolor.one.client.json.JsonObject;

import java.util.Collection;
import java.util.List;

public abstract class MdNodeDelegate implements MdNode {

	/**
	 * Visible to subclasses, which can read base-only data such as getFrom and getTo through it.
	 * It is never replaced after construction.
	 */
	protected final MdNodeBase base;

	/**
	 * The base is stored as given, and a null base makes every forwarded call fail.
	 */
	protected MdNodeDelegate(MdNodeBase base) {
		this.base = base;
	}

	@Override
	public MmdNode getMeta() {
		return base.getMeta();
	}

	@Override
	public IdWithHcn getId() {
		return base.getId();
	}

	@Override
	public String getDisplayName() {
		return base.getDisplayName();
	}

	@Override
	public List<String> getOperationsPermissions() {
		return base.getOperationsPermissions();
	}

	@Override
	public List<OperationSet> getOperationSets() {
		return base.getOperationSets();
	}

	@Override
	public List<Capability> getAssignableCapabilities() {
		return base.getAssignableCapabilities();
	}

	@Override
	public List<Policy> getPolicies() {
		return base.getPolicies();
	}

	@Override
	public DraftChangeType getChangeType() {
		return base.getChangeType();
	}

	@Override
	public Collection<MdProperty> getProperties() {
		return base.getProperties();
	}

	@Override
	public MdProperty getProperty(String name) {
		return base.getProperty(name);
	}

	@Override
	public String getParentGid() {
		return base.getParentGid();
	}

	@Override
	public MmdProperty[] getParentPropertyPath() {
		return base.getParentPropertyPath();
	}

	@Override
	public JsonObject getJson() {
		return base.getJson();
	}

	@Override
	public Collection<String> additionalOperations() {
		return base.additionalOperations();
	}

	@Override
	public boolean canCreateEditDraft() {
		return base.canCreateEditDraft();
	}

	@Override
	public boolean canCreateDeleteDraft() {
		return base.canCreateDeleteDraft();
	}

	@Override
	public Collection<String> canMoveToWorkflowStates() {
		return base.canMoveToWorkflowStates();
	}

	@Override
	public boolean canPublish() {
		return base.canPublish();
	}

	@Override
	public boolean canDiscard() {
		return base.canDiscard();
	}

	@Override
	public String toString() {
		return base.toString();
	}
}
