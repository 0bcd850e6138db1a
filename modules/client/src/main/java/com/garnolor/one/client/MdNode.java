/*
 * A node read through the client. It carries its MmdNode type, an id with hcn, a display name,
 * permissions, policies, properties by name, its parent location and raw JSON, plus flags for
 * which draft, workflow, publish and discard actions are allowed. The two default methods derive
 * the parent node name and parent property name from the first entry of getParentPropertyPath.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.json.JsonObject;

import java.util.Collection;
import java.util.List;

public interface MdNode {
    MmdNode getMeta();

    IdWithHcn getId();

    String getDisplayName();

    List<OperationSet> getOperationSets();

    List<Capability> getAssignableCapabilities();

    List<String> getOperationsPermissions();

    List<Policy> getPolicies();

    DraftChangeType getChangeType();

    Collection<MdProperty> getProperties();

    MdProperty getProperty(String propertyName);

    String getParentGid();

    MmdProperty[] getParentPropertyPath();

    default String getParentNode() {
        // Reads index 0, so the path must be non-empty; the parent node name comes from the owner
        // of that first MmdProperty.
        MmdProperty p = getParentPropertyPath()[0];
        return p.owner().getName();
    }

    default String getParentProperty() {
        // Same index 0 precondition; returns that first property's own name.
        MmdProperty p = getParentPropertyPath()[0];
        return p.getName();
    }

    JsonObject getJson();

    Collection<String> additionalOperations();

    boolean canCreateEditDraft();

    boolean canCreateDeleteDraft();

    Collection<String> canMoveToWorkflowStates();

    boolean canPublish();

    boolean canDiscard();
}
