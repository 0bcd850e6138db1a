/*
 * Wraps one fetched node, which must have OK status, for GraphQL, serving as node, per-node
 * wrapper and edge at once, so getNode hands back the instance itself. Every getter reads from the
 * wrapped FutureFetch.Node on demand and converts the value through Mappers. The stored,
 * published, draft and point-in-time version getters all go through one lookup keyed by a
 * VersionRequirement. The cursor and the last history change number are fixed at construction and
 * only passed through.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.node.HistoryListArguments;
import com.garnolor.one.metadata.graphql.types.node.NodeEdgeWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeVersionListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.OperationPermissionsWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.PerNodeEdgeWrapperType;
import com.garnolor.one.metadata.graphql.types.node.PerNodeWrapperGT;
import com.garnolor.one.metadata.graphql.types.permission.CapabilityGT;
import com.garnolor.one.metadata.graphql.types.permission.IdentityAssignmentGT;
import com.garnolor.one.metadata.graphql.types.permission.OperationSetGT;
import com.garnolor.one.metadata.graphql.types.policies.NodePoliciesGT;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.Builder;

/**
 * The generated builder calls the three-argument constructor below, so builder-made instances also
 * go through the status check.
 */
@Builder
public class NodeDTO implements NodeWrapperGT, PerNodeWrapperGT, NodeEdgeWrapperType<NodeDTO>, PerNodeEdgeWrapperType<NodeDTO> {

    protected final FutureFetch.Node node;
    private final Cursor cursor;
    /**
     * The last change, may be null.
     */
    private final HistoryChange.HistoryChangeNumber hcn;

    /**
     * Precondition: node is non-null, since its status is read at once, and its status is OK; any
     * other status raises IllegalStateException before a field is set.
     */
    protected NodeDTO(FutureFetch.Node node, Cursor cursor, HistoryChange.HistoryChangeNumber hcn) {
        if (node.getStatus() != FutureFetch.NodeStatus.OK) {
            throw new IllegalStateException("We cannot use NodeDTO for a node which is not OK; node: " + node);
        }

        this.node = node;
        this.cursor = cursor;
        this.hcn = hcn;
    }

    @Override
    public NodeDTO getNode() {
        // The DTO is its own node, so an edge built from it and the node it points to are one
        // object.
        return this;
    }

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public NodeVersionDTO getStoredVersion() {
        return getNodeVersionDTO(VersionType.STORED);
    }

    public Long getStoredAt() {
        // When no last change is known this is null; otherwise it is the change number as a long.
        return hcn == null ? null : hcn.asLong();
    }

    @Override
    public NodeVersionDTO getPublishedVersion() {
        return getNodeVersionDTO(VersionType.PUBLISHED);
    }

    @Override
    public NodeVersionDTO getDraftVersion() {
        // Selects DRAFT_OR_PUBLISHED rather than a draft-only version type.
        return getNodeVersionDTO(VersionType.DRAFT_OR_PUBLISHED);
    }

    @Override
    public NodeVersionDTO getVersionAt(Long at) {
        // Builds a requirement for the version at the given point, then goes through the same
        // lookup as the fixed version types.
        return getNodeVersionDTO(VersionRequirement.at(at));
    }

    public NodeVersionListWrapperType getHistory(HistoryListArguments args) {
        return Mappers.toNodeVersionList(node, node.getHistory());
    }

    @Override
    public OperationPermissionsWrapperGT getOperations() {
        return Mappers.toOperationPermissions(node.getConcreteType(), node.getPermissions());
    }

    public Id getGid() {
        return node.getId();
    }

    public Id getParentGid() {
        // The parent id comes from a future, and Mappers resolves it; the string labels the value
        // being resolved.
        return Mappers.fromFuture(node.getParentId(), "parent id");
    }

    public NodePath getParentNodePath() {
        IMmdNodeInstance parentNodeInstance = Mappers.fromFuture(node.getParentNodeInstance(), "parent node path");
        // A null parent instance yields a null path instead of dereferencing it.
        if (parentNodeInstance == null) {
            return null;
        }
        return parentNodeInstance.getNodePath();
    }

    public NodePath getNodePath() {
        // Unlike the parent, the node's own instance is read directly, not through a future.
        return node.getNodeInstance().getNodePath();
    }


    public String getType() {
        return node.getConcreteType().getName();
    }

    public Collection<CapabilityGT> getAssignableCapabilities(List<NodePath> nodePaths) {
        return Mappers.toCapabilitiesList(node.getAssignableCapabilities());
    }

    public Collection<IdentityAssignmentGT> getAssignedIdentities(List<NodePath> nodePaths) {
        return Mappers.toAssignedIdentities(node.getAssignedIdentities());
    }

    public Collection<OperationSetGT> getOperationSets() {
        return Mappers.toOperationSetList(node.getOperationSets());
    }

    public boolean hasDeepDraft() {
        // Uses the not-null variant because the result is unboxed into a primitive boolean.
        return Mappers.fromFutureNotNull(node.getHasDeepDraft(), "deep draft");
    }

    /**
     * Shared by all version getters: the requirement selects an entry from the node's versions,
     * and the mapper also gets the owning node so the resulting NodeVersionDTO can refer back to
     * it.
     */
    private NodeVersionDTO getNodeVersionDTO(VersionRequirement versionRequirement) {
        return Mappers.toVersion(node, node.getVersions().get(versionRequirement));
    }

    public Collection<String> getPolicySet() {
        return Collections.emptyList();
    }

    public NodePoliciesGT getNodePolicies() {
        return Mappers.toNodePolicies(node.getPolicies());
    }

}
