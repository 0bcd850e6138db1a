/*
 * Lists the GraphQL fields shared by every node wrapper: identity and paths, capabilities and
 * identities, permissions, policies, and access to the published, draft, historic and stored
 * versions. Here the version getters return NodeVersionInterface. NodeWrapperGT narrows them to
 * NodeVersionGT, while AncestorWrapperGT and PerNodeWrapperGT keep the interface type.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.permission.CapabilityGT;
import com.garnolor.one.metadata.graphql.types.permission.IdentityAssignmentGT;
import com.garnolor.one.metadata.graphql.types.permission.OperationSetGT;
import com.garnolor.one.metadata.graphql.types.policies.NodePoliciesGT;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;
import java.util.List;

public interface NodeWrapperBase {

    @GraphQLField("gid")
    @GraphQLNonNull
    Id getGid();

    @GraphQLField("parentGid")
    Id getParentGid();

    @GraphQLField("parentNodePath")
    NodePath getParentNodePath();

    @GraphQLField("nodePath")
    @GraphQLNonNull
    @GraphQLDescription("Specifies the node path from this node to the root.")
    NodePath getNodePath();

    @GraphQLField("type")
    @GraphQLNonNull
    @GraphQLDescription("Specifies the concrete type of this node.")
    String getType();

    /**
     * The for argument has no non-null marker, so an implementation may receive null as well as an
     * empty list of node paths; the same holds for assignedIdentities.
     */
    @GraphQLField("assignableCapabilities")
    Collection<CapabilityGT> getAssignableCapabilities(@Argument("for") List<NodePath> nodePaths);

    @GraphQLField("assignedIdentities")
    Collection<IdentityAssignmentGT> getAssignedIdentities(@Argument("for") List<NodePath> nodePaths);

    @GraphQLField("operationSets")
    Collection<OperationSetGT> getOperationSets();

    @GraphQLField("operationsPermissions")
    @GraphQLNonNull
    OperationPermissionsWrapperInterfaceGT getOperations();

    /**
     * Primitive boolean keeps this non-null field from ever resolving to null.
     */
    @GraphQLField("hasDeepDraft")
    @GraphQLNonNull
    boolean hasDeepDraft();

    @Deprecated
    @GraphQLField("policySet")
    @GraphQLDescription("Deprecated, use field 'policies' instead.")
    Collection<String> getPolicySet();

    /**
     * The structured replacement for policySet; it is null rather than an empty object when no
     * policy applies.
     */
    @GraphQLField("policies")
    @GraphQLDescription("Contains information about applied policies to published version; null if no policy is applied.")
    NodePoliciesGT getNodePolicies();

    @GraphQLField("publishedVersion")
    @GraphQLDescription("Returns the currently published version of this entity")
    NodeVersionInterface getPublishedVersion();

    @GraphQLField("draftVersion")
    @GraphQLDescription("Returns the draft of this entity")
    NodeVersionInterface getDraftVersion();

    /**
     * at is required and names a history change ID. The result is the version valid at that ID,
     * and the field is nullable for the case where none exists.
     */
    @GraphQLField("versionAt")
    @GraphQLDescription("Returns one specific history version that was valid in the specified history change ID")
    NodeVersionInterface getVersionAt(@Argument("at") @GraphQLNonNull Long at);

    /**
     * Unlike the other version fields, this one is chosen by the parent's version or by a stored
     * reference; storedAt gives the ID of that reference.
     */
    @GraphQLField("storedVersion")
    @GraphQLDescription("Returns the version implied by the parent's version or the stored reference; it is not available on the root level.")
    NodeVersionInterface getStoredVersion();

    @GraphQLField("storedAt")
    @GraphQLDescription("ID of the version which was explicitly referenced.")
    Long getStoredAt();

}
