/*
 * Serves node set operations for one transaction. Creation and lookup go through a node set
 * handler that is built anew on each call, and lookups are wrapped in a permission check when the
 * transaction applies permissions. Comparison opens a session for the node set and picks the left
 * and right versions from the set's status. It then runs the comparer over the closest common
 * parent of the set's nodes.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.compare.Comparer;
import com.garnolor.one.metadata.db.impl.select.CapabilityLoader;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.compare.ComparedIdsSet;
import com.garnolor.one.metadata.md.intfc.compare.ComparedInput;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdNodeSetTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MdNodeSetTransactionImpl implements MdNodeSetTransaction {
    private final IMmdModel mmdModel;
    private final IMdTransaction transaction;
    private final NodeSetRepository nodeSetRepository;
    private final DomainEventPublisher domainEventPublisher;
    private final NodeSetCompareSessionFactory nodeSetCompareSessionFactory;
    private final CapabilityLoader capabilityLoader;

    private final Comparer comparer;

    private final DbConnection connection;

    @Override
    public Id createNodeSet(String summary, Id alias) {
        return createNodeSetHandler().create(summary, alias);
    }

    @Nonnull
    private NodeSetHandler createNodeSetHandler() {
        // The workflow resolver gets a derived transaction without permissions or policies, while
        // the handler itself keeps the caller's transaction.
        WorkflowResolver workflowResolver = new WorkflowResolver(
                mmdModel,
                transaction.derive(DeriveTransactionMode.NO_PERMISSIONS_NOR_POLICIES),
                nodeSetRepository,
                capabilityLoader
        );
        return new NodeSetHandler(transaction, mmdModel, nodeSetRepository, workflowResolver, domainEventPublisher);
    }

    @Override
    public MdNodeSet getNodeSet(Id id) {
        return wrap(createNodeSetHandler().getNodeSet(id));
    }

    @Override
    public MdNodeSet getNodeSet(MdNodeSetShape nodeSet) {
        return wrap(createNodeSetHandler().getNodeSet(nodeSet));
    }

    private MdNodeSet wrap(MdNodeSet mdNodeSet) {
        // When the descriptor disables permissions, the raw node set is returned and its mutating
        // calls are not checked.
        boolean applyPermissions = transaction.getTransactionInfo().getDescriptor().isApplyPermissions();
        if (applyPermissions) {
            return new MdNodeSetPermissionDelegateImpl(mdNodeSet, transaction.getUser());
        } else {
            return mdNodeSet;
        }
    }

    @Override
    public MdNodeSetCompareSessionInfo compare(MdNodeSet nodeSet) {
        NodeSetCompareSessionFactory.NodeSetCompareSession session = nodeSetCompareSessionFactory.createSession(nodeSet.getNode().getId());
        // No session for this node set means there is nothing to compare, and null is returned to
        // the caller.
        if (session == null) {
            return null;
        }

        // The defaults compare PUBLISHED on the left with DRAFT_OR_PUBLISHED on the right, and
        // they stay in place when the status is null or not resolved.
        VersionRequirement leftVersion = VersionType.PUBLISHED;
        VersionRequirement rightVersion = VersionType.DRAFT_OR_PUBLISHED;
        if (nodeSet.getNode().getStatus() != null && nodeSet.getNode().getStatus().isResolved()) {
            if (MdNodeSetShape.Status.PUBLISHED.equals(nodeSet.getNode().getStatus())) {
                Long hcn = nodeSet.getNode().getPublishedAt();
                // A published set compares the state just before publication with the state at
                // publication; for example, a publishedAt of 100 gives versions 99 and 100.
                leftVersion = VersionRequirement.at(hcn - 1);
                rightVersion = VersionRequirement.at(hcn);
            } else {
                if (nodeSet.getNode().getIdWithHcn().getHcn() != null) {
                    Long hcn = nodeSet.getNode().getIdWithHcn().getHcn().asLong();
                    // Other resolved statuses pin both sides to the node set's own hcn when it has
                    // one; otherwise the defaults remain.
                    leftVersion = VersionRequirement.at(hcn);
                    rightVersion = VersionRequirement.at(hcn);
                }
            }
        }

        MdNodeCoordinate parentNodeCoordinate = session.getClosestCommonParent();
        // Both sides name the same parent id and differ only in version.
        ComparedInput comparedNodes = new ComparedInput(
                TypeRequest.forNodeInstance(parentNodeCoordinate.getNodeInstance()),
                new ComparedIdsSet(parentNodeCoordinate.getId(), leftVersion, null),
                new ComparedIdsSet(parentNodeCoordinate.getId(), rightVersion, null)
        );

        // The session supplies which properties to compare and a where condition built on the
        // connection's DSL.
        CompareSessionInfo.CompareSessionId sessionId = comparer.compare(new ComparedSetDefinition(comparedNodes, session.getPropertiesToCompare(), null), session.whereCondition(connection.getDsl()));

        return new MdNodeSetCompareSessionInfo(sessionId, parentNodeCoordinate);
    }
}
