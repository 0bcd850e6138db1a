/*
 * Holds the read-only data of one metadata node version: its type description, id, display name,
 * parent link, ancestors, draft change type, history bounds, access lists and properties keyed by
 * name. Instances come from the Lombok builder or from the package constructor, whose
 * @ConstructorProperties names let bean-aware libraries match arguments by name. The getters
 * return the stored lists themselves, while properties are exposed only as an unmodifiable view.
 * Every action check answers false or null here. The JSON form holds the id, the change type and
 * each property's own JSON.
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

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE, onConstructor_ = {@ConstructorProperties({"meta",
				"id", "displayName", "parentGid", "ancestors", "changeType", "from", "to", "policies",
				"operationsPermissions", "operationSets", "assignableCapabilities", "propMap"})})
public class MdNodeBase implements MdNode {

	private final MmdNode meta;
	private final IdWithHcn id;
	private final String displayName;
	private final String parentGid;
	private final MdAncestor[] ancestors;
	private final DraftChangeType changeType;
	private final HistoryInfo from;
	private final HistoryInfo to;
	// @Builder.Default keeps these empty initializers when the builder is used. Without it, fields
	// left unset on the builder would be null.
	@Builder.Default
	private final List<Policy> policies = new ArrayList<>();
	@Builder.Default
	private final List<String> operationsPermissions = new ArrayList<>();
	@Builder.Default
	private final List<OperationSet> operationSets = new ArrayList<>();
	@Builder.Default
	private final List<Capability> assignableCapabilities = new ArrayList<>();
	@Builder.Default
	private final Map<String,MdProperty> propMap = new HashMap<>();

	@Override
	public DraftChangeType getChangeType() {
		return changeType;
	}

	@Override
	public MmdNode getMeta() {
		return meta;
	}

	@Override
	public IdWithHcn getId() {
		return id;
	}

	@Override
	public List<OperationSet> getOperationSets() {
		return operationSets;
	}

	@Override
	public List<Capability> getAssignableCapabilities() {
		return assignableCapabilities;
	}

	@Override
	public List<String> getOperationsPermissions() {
		return operationsPermissions;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public List<Policy> getPolicies() {
		return policies;
	}

	@Override
	public Collection<MdProperty> getProperties() {
		return Collections.unmodifiableCollection(this.propMap.values());
	}

	@Override
	public MdProperty getProperty(String name) {
		return this.propMap.get(name);
	}

	@Override
	public String getParentGid() {
		return parentGid;
	}

	// Each ancestor contributes its property in array order, giving one path entry per ancestor.
	// ancestors must be non-null, or this throws.
	@Override
	public MmdProperty[] getParentPropertyPath() {
		MmdProperty[] out = new MmdProperty[ancestors.length];
		for (int i = 0; i < out.length; i++) {
			out[i] = ancestors[i].getProperty();
		}
		return out;
	}

	public HistoryInfo getFrom() {
		return from;
	}

	public HistoryInfo getTo() {
		return to;
	}

	@Override
	public JsonObject getJson() {
		return getJson(true);
	}

	// The full flag is passed on to each property. Every property must be an MdPropertyImpl or the
	// cast fails, and id must be set because its id is read first.
	protected JsonObject getJson(boolean full) {
		JsonObject out = new JsonObject();
		out.put("_id", id.getId());
		out.put("_draftType", changeType);
		propMap.forEach((name, prop) -> out.put(name, ((MdPropertyImpl)prop).getJson(full)));
		return out;
	}

	@Override
	public Collection<String> additionalOperations() {
		return null;
	}

	@Override
	public boolean canCreateEditDraft() {
		return false;
	}

	@Override
	public boolean canCreateDeleteDraft() {
		return false;
	}

	@Override
	public Collection<String> canMoveToWorkflowStates() {
		return null;
	}

	@Override
	public boolean canPublish() {
		return false;
	}

	@Override
	public boolean canDiscard() {
		return false;
	}

	@Override
	public String toString() {
		// Prints the type name followed directly by the non-full JSON.
		return meta.getName() + getJson(false);
	}
}
