package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.HistoryChange.HistoryChangeNumber;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * The result of a fetch driven by {@link FetchRequirements}. The parts are {@link Future}s
 * completed while the fetch runs; a part not asked for is null, a part asked for but not present
 * completes with null.
 */
public final class FutureFetch {

    /**
     * Only a holder of nested types and is never instantiated.
     */
    private FutureFetch() {
    }

    public enum NodeStatus {
        OK,
        NOT_FOUND,
        FORBIDDEN
    }

    /**
     * A node with the asked versions and node-level parts.
     */
    @Value
    @Builder(toBuilder = true)
    public static class Node {
        Id id;
        IMmdNodeInstance nodeInstance;
        /**
         * Unlike the parts below, the id, instance, type, status and policies are plain values,
         * known once the node is built.
         */
        IMmdNode concreteType;
        NodeStatus status;
        Future<Id> parentId;
        Future<IMmdNodeInstance> parentNodeInstance;
        @Singular
        Map<VersionRequirement, Future<NodeVersion>> versions;
        Future<ListResult<NodeVersion>> history;
        Future<List<PermissionRelatedStuff.OperationSet>> operationSets;
        Future<Collection<Capability>> assignableCapabilities;
        Future<List<AssignedIdentity>> assignedIdentities;
        Future<Permissions> permissions;
        Future<Boolean> hasDeepDraft;
        PolicyNodeContainer policies;

        /**
         * The version of a node fetched at exactly one version requirement.
         */
        public Future<NodeVersion> getSingleVersion() {
            // Each version requirement is one map key, so a node fetched under two requirements
            // has two entries and this call fails, as it does with none. The returned future may
            // still complete with null.
            if (versions.size() != 1) {
                throw new IllegalStateException("Expected exactly one version of node " + id + ", found " + versions.keySet());
            }
            return versions.values().iterator().next();
        }

        /**
         * Extends the builder Lombok generates for Node, so the fields read below are the
         * builder's current values, readable while the node is still being built.
         */
        public static class NodeBuilder {

            /**
             * Whether the user may view the node; only kept while the node is built.
             */
            private boolean viewAccess;

            public Id getId() {
                return id;
            }

            public IMmdNodeInstance getNodeInstance() {
                return nodeInstance;
            }

            public NodePath getNodePath() {
                // Null until a node instance is set on the builder.
                return nodeInstance == null ? null : nodeInstance.getNodePath();
            }

            public NodeStatus getStatus() {
                return status;
            }

            public boolean isViewAccess() {
                return viewAccess;
            }

            /**
             * Returns the builder so the call can be chained with the generated setters.
             */
            public NodeBuilder setViewAccess(boolean viewAccess) {
                this.viewAccess = viewAccess;
                return this;
            }
        }
    }

    /**
     * One version of a node: the asked properties and system values.
     */
    @Value
    @Builder
    public static class NodeVersion {
        @Singular
        Map<IMmdProperty, Future<Object>> scalars;
        @Singular
        Map<IMmdProperty, Future<NodeReference>> references;
        /**
         * Lombok cannot derive a singular from this name, so the name of the single-entry adder is
         * given explicitly.
         */
        @Singular("singleEmbedded")
        Map<IMmdProperty, Future<Node>> singleEmbedded;
        /**
         * Named explicitly for the same reason as singleEmbedded.
         */
        @Singular("arrayEmbedded")
        Map<IMmdProperty, Future<ListResult<Node>>> arrayEmbedded;
        @Singular
        Map<IMmdProperty, Future<NodeReference>> arbitraryNodeReferences;
        @Singular
        Map<IMmdProperty, Future<ListResult<NodeReference>>> arbitraryNodeArrayReferences;
        ChangeType changeType;
        /**
         * The history-change parts complete with null when the version has no such change or it
         * was not asked for.
         */
        Future<HistoryChange> effectiveFrom;
        Future<HistoryChange> effectiveTo;
        Future<HistoryChange> from;
        Future<HistoryChange> to;
        Future<HistoryChange> created;
        Future<Change> change;
        Future<List<MdNodeConstraintViolation>> constraintViolations;
        Future<Boolean> hasDeepConstraintViolations;
        Future<List<Node>> ancestors;
    }

    /**
     * A reference: the referenced id and, when asked, the referenced node.
     */
    @Value
    @Builder
    public static class NodeReference {
        IdWithHcn idWithHcn;
        Future<Node> node;
    }

    /**
     * The last change of a version.
     */
    @Value
    @Builder
    public static class Change {
        OffsetDateTime timestamp;
        Future<UsersManagement.User> author;
    }

    /**
     * A history change (a publication): its number, time and author.
     */
    @Value
    @Builder
    public static class HistoryChange {
        HistoryChangeNumber hcn;
        OffsetDateTime timestamp;
        Future<UsersManagement.User> author;
    }

    /**
     * The result of a create or update: the node and how the aliases used were resolved.
     */
    @Value
    @Builder
    public static class CrudResult {
        Future<Node> node;
        Future<Collection<AliasMapping>> aliases;
    }

    @Value
    @Builder
    public static class AliasMapping {
        Id alias;
        Id id;
    }

    /**
     * The operations allowed on the node and on its properties.
     */
    @Value
    @Builder
    public static class Permissions {
        Set<OperationName> nodePermissions;
        @Singular
        Map<IMmdProperty, Future<Set<OperationName>>> scalars;
        @Singular
        Map<IMmdProperty, Future<Set<OperationName>>> references;
        @Singular
        Map<IMmdProperty, Future<Set<OperationName>>> singleArbitraryReferences;
        @Singular
        Map<IMmdProperty, Future<Set<OperationName>>> arrayArbitraryReferences;
        /**
         * Unlike the other property maps, an embedded entry holds the property's own operations
         * plus an optional future for its content.
         */
        @Singular("singleEmbedded")
        Map<IMmdProperty, Future<EmbeddedPermissions>> singleEmbedded;
        @Singular("arrayEmbedded")
        Map<IMmdProperty, Future<EmbeddedPermissions>> arrayEmbedded;
    }

    /**
     * The operations allowed on an embedded property and, when asked, on its content.
     */
    @Value
    @Builder
    public static class EmbeddedPermissions {
        Set<OperationName> propertyPermissions;
        Future<Permissions> virtualPermissions;
    }

    @Value
    @Builder
    public static class Capability {
        String id;
        String name;
        String displayName;
        String description;
        IMmdNodeInstance nodeInstance;
        Future<Collection<OperationSetsPerNodeInstance>> operationSets;
    }

    @Value
    @Builder
    public static class OperationSetsPerNodeInstance {
        IMmdNodeInstance nodeInstance;
        List<PermissionRelatedStuff.OperationSet> operationSets;
    }

    /**
     * An identity holding a capability on a node, granted on the source node.
     */
    @Value
    @Builder
    public static class AssignedIdentity {
        /**
         * Together with the source node, tells where the capability was granted relative to this
         * node.
         */
        Integer distance;
        GrantingStrategy grantingStrategy;
        Future<Capability> capability;
        Future<Node> source;
        Future<UsersManagement.Identity> identity;
    }

    /**
     * A role with its users, when asked.
     */
    @Value
    public static class RoleWithUsers implements UsersManagement.Role {
        String name;
        String description;
        Id mdNodeId;
        @Nullable
        Future<Collection<UsersManagement.User>> users;
    }

    /**
     * A compared pair of nodes.
     */
    @Value
    @Builder
    public static class ComparedNode {
        NodeVersionsCompareType compareType;
        ComparedProperties properties;
        Future<Node> left;
        Future<Node> right;
    }

    @Value
    @Builder
    public static class ComparedProperties {
        @Singular
        Map<IMmdProperty, Future<ComparedScalar<Object>>> scalars;
        @Singular
        Map<IMmdProperty, Future<ComparedNodeReference>> references;
        @Singular("singleEmbedded")
        Map<IMmdProperty, Future<ComparedNode>> singleEmbedded;
        @Singular("arrayEmbedded")
        Map<IMmdProperty, Future<CompareListResult<ComparedNode>>> arrayEmbedded;
    }

    /**
     * The two values of a scalar property; the compare type follows from them.
     */
    @Value
    @Builder
    public static class ComparedScalar<T> {
        T left;
        T right;

        /**
         * Computed on every call from the two values instead of being stored, so it cannot
         * disagree with them.
         */
        public NodeVersionsCompareType getCompareType() {
            return NodeVersionsCompareType.getCompareType(left, right);
        }
    }

    /**
     * The two sides of a reference property; the compare type follows from the referenced ids.
     */
    @Value
    @Builder
    public static class ComparedNodeReference {
        NodeReference left;
        NodeReference right;

        public NodeVersionsCompareType getCompareType() {
            // A missing side counts as a null id. Only the referenced ids are compared, never the
            // referenced nodes.
            return NodeVersionsCompareType.getCompareType(
                    left == null ? null : left.getIdWithHcn(),
                    right == null ? null : right.getIdWithHcn());
        }
    }
}
