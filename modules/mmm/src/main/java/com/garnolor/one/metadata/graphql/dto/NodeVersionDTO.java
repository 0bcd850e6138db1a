/*
 * Represents one version of a node for GraphQL and also serves as its own edge, with the cursor it
 * was built with. Its getters read from the wrapped FutureFetch.NodeVersion and convert through
 * Mappers: history change boundaries, last change, draft type, constraint violations and
 * ancestors. Property getters take an IMmdProperty and look it up in the version map for that kind
 * of property: scalars, single or array embedded nodes, references, and arbitrary single or array
 * references. The owning node is kept alongside so its concrete type and identity are available
 * when mapping.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.core.traits.DisplayNameTrait;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.commons.ChangeGT;
import com.garnolor.one.metadata.graphql.types.commons.DraftType;
import com.garnolor.one.metadata.graphql.types.commons.HistoryChangeGT;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintViolationTypeGT;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.node.AncestorWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeVersionEdgeWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeVersionGT;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import graphql.execution.DataFetcherResult;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodeVersionDTO implements NodeVersionGT, NodeVersionEdgeWrapperType {

    /**
     * Owning node, passed to the ancestor mapping and used for the concrete type when finding the
     * display name property.
     */
    private final FutureFetch.Node node;
    private final FutureFetch.NodeVersion nodeVersion;
    private final Cursor cursor;

    /**
     * Exposes the owning node, since getNode returns this version rather than the node.
     */
    public FutureFetch.Node getNodeOfVersion() {
        return node;
    }

    @Override
    public NodeVersionGT getNode() {
        // The version is its own edge target, so edge and node are one object.
        return this;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public HistoryChangeGT getFrom() {
        return Mappers.toHistoryChange(nodeVersion.getFrom());
    }

    public HistoryChangeGT getTo() {
        return Mappers.toHistoryChange(nodeVersion.getTo());
    }

    public HistoryChangeGT getCreated() {
        return Mappers.toHistoryChange(nodeVersion.getCreated());
    }

    public HistoryChangeGT getEffectiveFrom() {
        return Mappers.toHistoryChange(nodeVersion.getEffectiveFrom());
    }

    public HistoryChangeGT getEffectiveTo() {
        return Mappers.toHistoryChange(nodeVersion.getEffectiveTo());
    }

    public ChangeGT getLastChange() {
        return Mappers.toChange(nodeVersion.getChange());
    }

    public DraftType getDraftType() {
        return Mappers.toDraftType(nodeVersion);
    }

    public String getWorkflowState() {
        return null;
    }

    public Collection<ConstraintViolationTypeGT> getConstraintViolations() {
        return Mappers.toConstraintViolations(nodeVersion.getConstraintViolations());
    }

    public boolean hasDeepConstraintViolations() {
        // Uses the not-null variant because the result is unboxed into a primitive boolean.
        return Mappers.fromFutureNotNull(nodeVersion.getHasDeepConstraintViolations(), "deep constraint violations");
    }

    public Collection<DataFetcherResult<AncestorWrapperGT>> getAncestors(Integer depth) {
        return Mappers.toAncestorList(node, nodeVersion.getAncestors());
    }

    public String getDisplayName() {
        // The trait finds the concrete type's display name property, if any, and its value is read
        // as a scalar; an empty result yields null. The mapped scalar must be a String, or the
        // cast throws ClassCastException.
        return (String) DisplayNameTrait.getDisplayNameProperty(node.getConcreteType()).map(this::getScalarProperty).orElse(null);
    }

    public NodeWrapperGT getSingleEmbeddedProperty(IMmdProperty property) {
        // An embedded value is mapped as a full node through toNode, while the reference getters
        // below go through toNodeReference.
        return Mappers.toNode(nodeVersion.getSingleEmbedded().get(property));
    }

    public NodeWrapperGT getReferenceProperty(IMmdProperty property) {
        return Mappers.toNodeReference(nodeVersion.getReferences().get(property));
    }

    public NodeWrapperGT getArbitraryNodeReferenceProperty(IMmdProperty property) {
        return Mappers.toNodeReference(nodeVersion.getArbitraryNodeReferences().get(property));
    }

    public NodeListWrapperType<? extends NodeWrapperGT> getArbitraryNodeArrayReferenceProperty(IMmdProperty property) {
        // Arbitrary array references map to a node list through the reference list mapper, not the
        // embedded one.
        return Mappers.toNodeReferenceList(nodeVersion.getArbitraryNodeArrayReferences().get(property));
    }

    public NodeListWrapperType<? extends NodeWrapperGT> getArrayProperty(IMmdProperty property) {
        return Mappers.toNodeList(nodeVersion.getArrayEmbedded().get(property));
    }

    public Object getScalarProperty(IMmdProperty property) {
        // Also serves getDisplayName, so the display name follows the same scalar conversion.
        return Mappers.toScalar(nodeVersion.getScalars().get(property));
    }

}
