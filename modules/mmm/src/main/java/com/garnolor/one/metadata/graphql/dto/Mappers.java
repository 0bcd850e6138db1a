/*
 * Converts fetch-layer results, most of them already completed futures, into GraphQL DTOs and
 * wrapper types. Most mappers resolve their future through fromFuture or fromFutureNotNull, which
 * never block: they require the future to be present and done, and rethrow the cause of an
 * ExecutionException. The resolved value is then checked for null, node statuses other than OK are
 * turned into node exceptions, and the value is wrapped in a DTO. List mappers give each element a
 * cursor built from the list's skipped count and the element's index, through withCursor. A few
 * mappers, such as toDraftType, toCompareType and the policy mappers, work on plain values and
 * only translate enums or modes.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.error.NodeForbiddenException;
import com.garnolor.one.metadata.error.NodeNotFoundException;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.fetch.FutureFetch.AssignedIdentity;
import com.garnolor.one.metadata.fetch.FutureFetch.Capability;
import com.garnolor.one.metadata.fetch.FutureFetch.Change;
import com.garnolor.one.metadata.fetch.FutureFetch.ComparedNode;
import com.garnolor.one.metadata.fetch.FutureFetch.ComparedNodeReference;
import com.garnolor.one.metadata.fetch.FutureFetch.ComparedScalar;
import com.garnolor.one.metadata.fetch.FutureFetch.EmbeddedPermissions;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeReference;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeStatus;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeVersion;
import com.garnolor.one.metadata.fetch.FutureFetch.OperationSetsPerNodeInstance;
import com.garnolor.one.metadata.fetch.FutureFetch.Permissions;
import com.garnolor.one.metadata.fetch.FutureFetch.RoleWithUsers;
import com.garnolor.one.metadata.graphql.exception.ExceptionUtils;
import com.garnolor.one.metadata.graphql.types.commons.AliasMapping;
import com.garnolor.one.metadata.graphql.types.commons.DraftType;
import com.garnolor.one.metadata.graphql.types.compare.CompareTypeGT;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintViolationTypeGT;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.node.AncestorWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.OperationPermissionsWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.search.GlobalSearchResultGT;
import com.garnolor.one.metadata.graphql.types.permission.CapabilityDTO;
import com.garnolor.one.metadata.graphql.types.permission.CapabilityGT;
import com.garnolor.one.metadata.graphql.types.permission.IdentityAssignmentDTO;
import com.garnolor.one.metadata.graphql.types.permission.IdentityAssignmentGT;
import com.garnolor.one.metadata.graphql.types.permission.IdentityEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.permission.IdentityListWrapper;
import com.garnolor.one.metadata.graphql.types.permission.MissingRoleDTO;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsDTO;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsGT;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsWrapperDTO;
import com.garnolor.one.metadata.graphql.types.permission.OperationSetDTO;
import com.garnolor.one.metadata.graphql.types.permission.OperationSetGT;
import com.garnolor.one.metadata.graphql.types.permission.PersonDTO;
import com.garnolor.one.metadata.graphql.types.permission.PlainUserDTO;
import com.garnolor.one.metadata.graphql.types.permission.RoleDTO;
import com.garnolor.one.metadata.graphql.types.permission.RoleIdentityGT;
import com.garnolor.one.metadata.graphql.types.permission.ServiceDTO;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;
import com.garnolor.one.metadata.graphql.types.policies.ListPoliciesDTO;
import com.garnolor.one.metadata.graphql.types.policies.ListPoliciesGT;
import com.garnolor.one.metadata.graphql.types.policies.NodePoliciesDTO;
import com.garnolor.one.metadata.graphql.types.policies.NodePoliciesGT;
import com.garnolor.one.metadata.graphql.types.policies.PolicyApplicationType;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Identity;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.MissingRole;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Person;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.PlainUser;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.ServiceUser;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.User;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.search.SearchInfo;

import graphql.execution.DataFetcherResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

/**
 * <p>
 * Mapper methods are intended to be used when there is no possible way how to make a direct
 * mapping between interface and data transfer object (API returns a {@link Future}).
 *
 * <p>
 * A future is passed to a field and its result is obtained when the field is resolved. Note that
 * all mapper methods are responsible for unwrapping a {@link ExecutionException} and throw
 * a {@link Throwable#getCause}.
 */
public final class Mappers {

    /**
     * Resolves the reference future and delegates, so a null reference, a reference without an id,
     * or a null node all come back as null rather than an error.
     */
    static NodeDTO toNodeReference(Future<NodeReference> futureNodeRef) {
        NodeReference nodeRef = fromFuture(futureNodeRef, "node reference");
        return toNodeReference(nodeRef);
    }

    /**
     * Single-reference form with no cursor, because the DTO is not part of a paged list.
     */
    static NodeDTO toNodeReference(NodeReference nodeRef) {
        return toNodeReference(nodeRef, null);
    }

    /**
     * This overload also serves as the (reference, cursor) mapper in toNodeReferenceList. It
     * returns null for a missing reference, id or node, and throws for a node whose status is not
     * OK. The DTO carries the hcn taken from the reference's id, not from the node.
     */
    static NodeDTO toNodeReference(NodeReference nodeRef, @Nullable Cursor cursor) {
        if (nodeRef == null) {
            return null;
        }

        // Without this check, reading the hcn for the builder would fail on a null id.
        if (nodeRef.getIdWithHcn() == null) {
            return null;
        }

        // The referenced node is itself a future, so it must also be done before this mapper runs.
        Node refNode = fromFuture(nodeRef.getNode(), "reference node");
        if (refNode == null) {
            return null;
        }

        // A node that is NOT_FOUND or FORBIDDEN is thrown here, so the field fails instead of
        // exposing a node that could not be read.
        if (refNode.getStatus() != NodeStatus.OK) {
            throw toNodeException(refNode);
        }
        return NodeDTO.builder().node(refNode).hcn(nodeRef.getIdWithHcn().getHcn()).cursor(cursor).build();
    }

    /**
     * Returns null when the future yields null. A non-OK node throws, and an OK node is wrapped
     * without hcn or cursor.
     */
    public static NodeDTO toNode(Future<Node> futureNode) {
        Node node = fromFuture(futureNode, "node");
        if (node == null) {
            return null;
        }
        if (node.getStatus() != NodeStatus.OK) {
            throw toNodeException(node);
        }
        return NodeDTO.builder().node(node).build();
    }

    /**
     * For NOT_FOUND and FORBIDDEN this returns the exception instead of throwing it, so that
     * toAncestorList can wrap it as a per-element error while other callers throw it. Any other
     * status, OK included, throws IllegalStateException directly from here.
     */
    private static CoreRuntimeException toNodeException(Node node) {
        if (node.getStatus() == NodeStatus.NOT_FOUND) {
            return NodeNotFoundException.notFound().id(node.getId()).type(node.getConcreteType()).build();
        }
        if (node.getStatus() == NodeStatus.FORBIDDEN) {
            // Unlike the not-found case, the forbidden exception also carries the node instance.
            return NodeForbiddenException.forbidden().id(node.getId()).type(node.getConcreteType()).nodeInstance(node.getNodeInstance()).build();
        }

        throw new IllegalStateException("Not OK but also not NOT_FOUND nor FORBIDDEN; was: " + node.getStatus());
    }

    /**
     * The version belongs to the given node. The cursor is null because a single version is not
     * part of a paged list.
     */
    static NodeVersionDTO toVersion(Node node, Future<NodeVersion> version) {
        NodeVersion futureResolvedVersion = fromFuture(version, "node version");
        if (futureResolvedVersion == null) {
            return null;
        }

        return new NodeVersionDTO(node, futureResolvedVersion, null);
    }

    /**
     * A null list result maps to null. Otherwise each node becomes a NodeDTO whose cursor comes
     * from withCursor.
     */
    public static ListWrapperTypeDTO toNodeList(Future<ListResult<Node>> futureListResult) {
        ListResult<Node> futureListResultResolved = fromFuture(futureListResult, "node list");
        if (futureListResultResolved == null) {
            return null;
        }

        // For example, with 20 skipped elements the third node (index 2) gets
        // Cursor.createCursor(20, 2). Node statuses are not checked here, unlike toNode.
        return new ListWrapperTypeDTO(futureListResultResolved.mapIndexed(withCursor(futureListResultResolved,
                (nodeResolved, cursor) -> NodeDTO.builder().node(nodeResolved).cursor(cursor).build())));
    }

    /**
     * Each element goes through toNodeReference with its cursor. A reference with no id or no node
     * therefore becomes a null entry, and a non-OK referenced node throws from the mapper.
     */
    public static ListWrapperTypeDTO toNodeReferenceList(Future<ListResult<NodeReference>> futureListResult) {
        ListResult<NodeReference> futureListResultResolved = fromFuture(futureListResult, "node reference list");
        if (futureListResultResolved == null) {
            return null;
        }

        return new ListWrapperTypeDTO(futureListResultResolved.mapIndexed(withCursor(futureListResultResolved,
                Mappers::toNodeReference)));
    }

    /**
     * Walks the ancestors in list order and treats each one as the parent of the previous element,
     * starting from currentNode, so the list must run from the nearest ancestor upward. Each entry
     * gets the property that links the child to that ancestor. A non-OK ancestor becomes an error
     * result at its position instead of failing the whole list.
     */
    static List<DataFetcherResult<AncestorWrapperGT>> toAncestorList(Node currentNode, Future<List<Node>> futureAncestors) {
        List<Node> ancestorsResolved = fromFutureNotNull(futureAncestors, "ancestor list");

        // Presized because exactly one result is added per ancestor.
        List<DataFetcherResult<AncestorWrapperGT>> dtos = new ArrayList<>(ancestorsResolved.size());

        Node child = currentNode;
        int currentIndex = 0;
        for (Node ancestor : ancestorsResolved) {
            IMmdProperty referencingProperty;
            // When the ancestor shares the child's node instance, the ancestor is the draft root
            // standing in for the parent. The linking property is then the first inherited
            // recursive property of the ancestor's type, not the child's parent property.
            if (ancestor.getNodeInstance().equals(child.getNodeInstance())) {
                // this is a draft root of the parent
                referencingProperty = ancestor
                        .getConcreteType()
                        .getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.RECURSIVE)
                        .findFirst()
                        .orElseThrow(); // draft root means that there is a parent property, so this should not throw
            } else {
                // A normal parent link: the child's node instance records which property of the
                // parent holds it.
                referencingProperty = child.getNodeInstance().getParentProperty();
            }

            // OK ancestors are wrapped together with the property through which they reach the
            // child.
            if (ancestor.getStatus() == NodeStatus.OK) {
                dtos.add(ExceptionUtils.okResult(new AncestorWrapperDTO(ancestor, referencingProperty)));
            } else {
                // The current index is passed so that the error is reported for this element only,
                // and the remaining ancestors are still returned.
                dtos.add(ExceptionUtils.errorResult(toNodeException(ancestor), currentIndex));
            }

            // Advances the walk, so the next ancestor is compared with this one rather than with
            // currentNode.
            child = ancestor;
            currentIndex += 1;
        }

        return dtos;
    }

    /**
     * Uses fromFutureNotNull, so a null version list is an error here, while toNodeList returns
     * null in the same case. Every version is paired with currentNode and its cursor.
     */
    static NodeVersionListWrapperTypeDTO toNodeVersionList(Node currentNode, Future<ListResult<NodeVersion>> futureVersions) {
        ListResult<NodeVersion> versionsListResolved = fromFutureNotNull(futureVersions, "node version list");
        return new NodeVersionListWrapperTypeDTO(versionsListResolved.mapIndexed(withCursor(versionsListResolved,
                (versionResolved, cursor) -> new NodeVersionDTO(currentNode, versionResolved, cursor))));
    }

    /**
     * Passes the resolved value through unchanged, null included.
     */
    static Object toScalar(Future<Object> futureValue) {
        return fromFuture(futureValue, "scalar");
    }

    /**
     * UNCHANGED maps to VIRTUAL and the other three values map by name. Any further change type
     * throws IllegalStateException.
     */
    public static DraftType toDraftType(NodeVersion version) {
        switch (version.getChangeType()) {
            case NEW:
                return DraftType.NEW;
            case CHANGE:
                return DraftType.CHANGE;
            case DELETE:
                return DraftType.DELETE;
            case UNCHANGED:
                return DraftType.VIRTUAL;
            default:
                throw new IllegalStateException("Unexpected value: " + version.getChangeType());
        }
    }

    /**
     * A null resolved change maps to null instead of an error.
     */
    static HistoryChangeDTO toHistoryChange(Future<FutureFetch.HistoryChange> futureNodeReferenceList) {
        FutureFetch.HistoryChange futureNodeReferenceListResolved = fromFuture(futureNodeReferenceList, "history change");
        if (futureNodeReferenceListResolved == null) {
            return null;
        }
        return new HistoryChangeDTO(futureNodeReferenceListResolved);
    }

    /**
     * Same null handling as toHistoryChange: a null change gives null.
     */
    static ChangeDTO toChange(Future<Change> futureChange) {
        Change futureChangeResolved = fromFuture(futureChange, "change");
        if (futureChangeResolved == null) {
            return null;
        }
        return new ChangeDTO(futureChangeResolved);
    }

    /**
     * A null list throws, while an empty list yields an empty collection. Each violation is
     * wrapped one to one.
     */
    static Collection<ConstraintViolationTypeGT> toConstraintViolations(Future<List<MdNodeConstraintViolation>> futureConstraintViolations) {
        List<MdNodeConstraintViolation> futureConstraintViolationsResolved = fromFutureNotNull(futureConstraintViolations, "constraint violation list");
        return futureConstraintViolationsResolved
                .stream()
                .map(ConstraintViolationDTO::new)
                .collect(Collectors.toList());
    }

    /**
     * The CRUD result must be non-null. Its content is interpreted by NodeMutationResultDTO.
     */
    public static NodeMutationResultDTO toCrudResult(Future<FutureFetch.CrudResult> result) {
        var resultResolved = fromFutureNotNull(result, "crud result");
        return new NodeMutationResultDTO(resultResolved);
    }

    /**
     * Each mapping is reduced to its alias name and id. A null collection throws.
     */
    static List<AliasMapping> toAliases(Future<Collection<FutureFetch.AliasMapping>> futureAliases) {
        Collection<FutureFetch.AliasMapping> futureAliasesResolved = fromFutureNotNull(futureAliases, "alias mapping list");

        return futureAliasesResolved.stream()
                .map(am -> new AliasMapping(am.getAlias().getAliasName(), am.getId()))
                .collect(Collectors.toList());
    }

    /**
     * Same cursor scheme as toNodeList; the search info is attached unchanged to the whole result.
     */
    public static GlobalSearchResultGT<NodeDTO> toSearchResult(Future<ListResult<Node>> searchResult, SearchInfo searchInfo) {
        ListResult<Node> searchResultResolved = fromFutureNotNull(searchResult, "search result list");

        return new GlobalSearchResultDTO(searchResultResolved.mapIndexed(withCursor(searchResultResolved,
                (n, cursor) -> NodeDTO.builder().node(n).cursor(cursor).build())), searchInfo);
    }

    /**
     * The result is ordered by CapabilityDTO's natural ordering, not by the order the fetch layer
     * returned.
     */
    public static Collection<CapabilityGT> toCapabilitiesList(Future<Collection<Capability>> list) {
        Collection<Capability> listResolved = fromFutureNotNull(list, "capability list");
        return listResolved
                .stream()
                .map(CapabilityDTO::new)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * Wraps and sorts by OperationSetDTO's natural ordering. A null list throws.
     */
    public static Collection<OperationSetGT> toOperationSetList(Future<List<PermissionRelatedStuff.OperationSet>> list) {
        Collection<PermissionRelatedStuff.OperationSet> listResolved = fromFutureNotNull(list, "operation set list");
        return listResolved
                .stream()
                .map(OperationSetDTO::new)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * Sorted by IdentityAssignmentDTO's natural ordering. A null list throws.
     */
    public static Collection<IdentityAssignmentGT> toAssignedIdentities(Future<List<AssignedIdentity>> futureAssignedIdentities) {
        List<AssignedIdentity> assignedIdentities = fromFutureNotNull(futureAssignedIdentities, "assigned role list");
        return assignedIdentities.stream()
                .map(IdentityAssignmentDTO::new)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * A null capability gives null, unlike the capability list mapper, which throws on null.
     */
    public static CapabilityGT toCapability(Future<Capability> futureCapability) {
        var capability = fromFuture(futureCapability, "capability");
        if (capability == null) {
            return null;
        }

        return new CapabilityDTO(capability);
    }

    /**
     * Flattens the operation sets of all node instances into one sorted list. No distinct step is
     * applied, so a set listed under two node instances appears twice.
     */
    public static Collection<OperationSetGT> toCapabilityOperationSetList(Future<Collection<OperationSetsPerNodeInstance>> futureOperationSets) {
        Collection<OperationSetsPerNodeInstance> operationSets = fromFutureNotNull(futureOperationSets, "operation set list");
        return operationSets.stream()
                .flatMap(ospni -> ospni.getOperationSets().stream())
                .map(OperationSetDTO::new)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * The permissions must be non-null. They are tied to the given type node through the
     * source-node wrapper variant.
     */
    public static OperationPermissionsWrapperGT toOperationPermissions(IMmdNode node, Future<Permissions> futurePermissions) {
        Permissions permissions = fromFutureNotNull(futurePermissions, "operation permissions");
        return new OperationPermissionsWrapperDTO.SourceNodeOperationPermissionsWrapperDTO(node, permissions);
    }

    /**
     * A null set gives null; otherwise the set is mapped by the Set overload.
     */
    public static List<OperationPermissionsGT> toOperationPermissions(Future<Set<OperationName>> operationPermissions) {
        Set<OperationName> operationPermissionsResolved = fromFuture(operationPermissions, "operation permissions");
        if (operationPermissionsResolved == null) {
            return null;
        }

        return toOperationPermissions(operationPermissionsResolved);
    }

    /**
     * Expects a non-null set. Each operation is wrapped and sorted by the DTO's natural ordering.
     */
    public static List<OperationPermissionsGT> toOperationPermissions(Set<OperationName> operationPermissions) {
        return operationPermissions
                .stream()
                .map(OperationPermissionsDTO::new)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * A null value gives null; otherwise the value is wrapped in the embedded-type-property
     * variant of the permissions wrapper.
     */
    public static OperationPermissionsWrapperGT toEmbeddedPermissions(Future<EmbeddedPermissions> futureEmbeddedPermissions) {
        EmbeddedPermissions embeddedPermissions = fromFuture(futureEmbeddedPermissions, "embedded permissions");
        if (embeddedPermissions == null) {
            return null;
        }

        return new OperationPermissionsWrapperDTO.EmbeddedTypePropertyOperationPermissionsWrapperDTO(embeddedPermissions);
    }

    /**
     * Builds cursors inline the same way withCursor does, from the skipped count and the index.
     * Each identity goes through the private toIdentity dispatch.
     */
    public static IdentityListWrapper toIdentityList(Future<ListResult<Identity>> listResult) {
        var listResultResolved = fromFutureNotNull(listResult, "role list");
        return new IdentityListWrapper(listResultResolved.mapIndexed((v, i) -> new IdentityEdgeWrapper(toIdentity(v),
                Cursor.createCursor(listResultResolved.getSkipped(), i))));
    }

    /**
     * The identity must be non-null before the dispatch.
     */
    public static RoleIdentityGT toIdentity(Future<Identity> futureRole) {
        Identity role = fromFutureNotNull(futureRole, "identity");
        return toIdentity(role);
    }

    /**
     * Chooses the DTO by the first instanceof check that matches, in the order MissingRole,
     * RoleWithUsers, PlainUser, Person. Any other identity type throws IllegalStateException.
     */
    private static RoleIdentityGT toIdentity(Identity role) {
        if (role instanceof MissingRole) {
            return new MissingRoleDTO((MissingRole) role);
        } else if (role instanceof RoleWithUsers) {
            return new RoleDTO((RoleWithUsers) role);
        } else if (role instanceof PlainUser) {
            return new PlainUserDTO((PlainUser) role);
        } else if (role instanceof Person) {
            return new PersonDTO((Person) role);
        } else {
            throw new IllegalStateException("Unknown type of a identity: " + role);
        }
    }

    /**
     * Each user is mapped through mapUser and sorted by the resulting DTO's natural ordering. A
     * null collection throws.
     */
    public static Collection<UserGT> toUserList(Future<Collection<User>> list) {
        var listResolved = fromFutureNotNull(list, "user list");
        return listResolved
                .stream()
                .map(Mappers::mapUser)
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * The user must be non-null, so a missing user is an error, not a null field.
     */
    public static UserGT toUser(Future<User> futureUser) {
        var user = fromFutureNotNull(futureUser, "user");
        return mapUser(user);
    }

    /**
     * Checks PlainUser, then Person, then ServiceUser, and the first match wins. Other subtypes
     * throw with a message that does not include the user.
     */
    private static UserGT mapUser(User user) {
        if (user instanceof PlainUser) {
            return new PlainUserDTO((PlainUser) user);
        } else if (user instanceof Person) {
            return new PersonDTO((Person) user);
        } else if (user instanceof ServiceUser) {
            return new ServiceDTO((ServiceUser) user);
        } else { // an internal error -> no additional details are provided
            throw new IllegalArgumentException("Unknown User subtype.");
        }
    }

    /**
     * The compare type goes through toCompareType, so a null or unmapped type throws. The left and
     * right values are copied as they stand.
     */
    static CompareScalarTypeDTO toCompareScalar(Future<ComparedScalar<Object>> futureComparedScalar) {
        var comparedScalar = fromFutureNotNull(futureComparedScalar, "compared scalar");
        return new CompareScalarTypeDTO(toCompareType(comparedScalar.getCompareType()), comparedScalar.getLeft(),
                comparedScalar.getRight());
    }

    /**
     * A null compared node gives null. The cursor is null because the node is not an element of a
     * list.
     */
    static ComparedNodeDTO toComparedNode(Future<ComparedNode> futureComparedNodeVersion) {
        ComparedNode comparedNodeVersion = fromFuture(futureComparedNodeVersion, "compared node");
        if (comparedNodeVersion == null) {
            return null;
        }

        return new ComparedNodeDTO(comparedNodeVersion, null);
    }

    /**
     * ComparedNodeDTO::new serves as the (node, cursor) mapper, so each element gets its cursor
     * from the compare list's skipped count.
     */
    public static CompareArrayDTO toComparedNodeListWrapper(Future<CompareListResult<ComparedNode>> futureVersion) {
        var resolved = fromFuture(futureVersion, "compared node list");
        if (resolved == null) {
            return null;
        }
        return new CompareArrayDTO(resolved.mapIndexed(withCursor(resolved, ComparedNodeDTO::new)));
    }

    /**
     * A null compared reference is an error rather than a null field.
     */
    static CompareReferenceDTO toComparedReference(Future<ComparedNodeReference> futureComparedNodeRef) {
        var comparedNodeRef = fromFutureNotNull(futureComparedNodeRef, "compared node reference");
        return new CompareReferenceDTO(comparedNodeRef);
    }

    /**
     * Maps the four compare types one to one. A null type and any type not listed throw
     * IllegalStateException.
     */
    static CompareTypeGT toCompareType(NodeVersionsCompareType compareType) {
        if (compareType == null) {
            throw new IllegalStateException("The compare type is unknown.");
        }
        switch (compareType) {
            case CHANGED:
                return CompareTypeGT.CHANGED;
            case LEFT_ONLY:
                return CompareTypeGT.LEFT_ONLY;
            case RIGHT_ONLY:
                return CompareTypeGT.RIGHT_ONLY;
            case SAME:
                return CompareTypeGT.SAME;
            default:
                throw new IllegalStateException("Unexpected value: " + compareType);
        }
    }

    /**
     * Never waits: a missing future means the value was not requested, and a future that is not
     * done means it was not computed before resolution. Both are reported as
     * IllegalStateException. A cancelled future is done, so its CancellationException from get
     * propagates.
     */
    @SneakyThrows
    public static <T> T fromFuture(Future<T> future, String objectName) {
        if (future == null) {
            throw new IllegalStateException("The " + objectName + " was not asked for.");
        }
        if (!future.isDone()) {
            throw new IllegalStateException("The " + objectName + " has not been computed.");
        }

        try {
            return future.get();
        } catch (ExecutionException e) {
            // Rethrows the underlying failure so that callers see the original exception, not the
            // ExecutionException wrapper. @SneakyThrows lets a checked cause escape without being
            // declared.
            throw e.getCause();
        }
    }

    /**
     * Adds a null check on top of fromFuture, for values that must exist once they have been
     * requested and computed.
     */
    public static <T> T fromFutureNotNull(Future<T> future, String objectName) {
        T result = fromFuture(future, objectName);
        if (result == null) {
            throw new IllegalStateException("The " + objectName + " is null.");
        }
        return result;
    }

    /**
     * Adapts a (element, cursor) mapper to the (element, index) form that mapIndexed takes. The
     * cursor combines the list's skipped count with the element's index within the list.
     */
    private static <D, N> BiFunction<N, Integer, D> withCursor(ListResult<?> listResult,
                                                               BiFunction<N, Cursor, D> mapper) {
        return (n, i) -> mapper.apply(n, Cursor.createCursor(listResult.getSkipped(), i));
    }

    /**
     * Returns null when the change resolves to null. Otherwise it rebuilds the change with the
     * given points as its hcn, keeping the resolved timestamp and author.
     */
    public static HistoryChangeDTO toEffective(HistoryChange.HistoryChangeNumber points,
                                               Future<FutureFetch.HistoryChange> futureEffective) {
        HistoryChangeDTO dto = toHistoryChange(futureEffective);
        if (dto == null) {
            return null;
        }

        // The future is read a second time to get the author. This is cheap because fromFuture
        // only accepts futures that are already done.
        FutureFetch.HistoryChange fullChange = FutureFetch.HistoryChange.builder()
                .hcn(points)
                .timestamp(dto.getTimestamp())
                .author(fromFuture(futureEffective, "effective").getAuthor())
                .build();

        return new HistoryChangeDTO(fullChange);
    }

    /**
     * A null container or mode gives null. Only MASK yields a DTO, typed as DATA application with
     * the applied policy names; any other mode gives null.
     */
    public static NodePoliciesGT toNodePolicies(PolicyNodeContainer policyNodeContainer) {
        if (policyNodeContainer == null || policyNodeContainer.getMode() == null) {
            return null;
        }
        switch (policyNodeContainer.getMode()) {
            case MASK:
                return new NodePoliciesDTO(PolicyApplicationType.DATA, policyNodeContainer.getAppliedPolicyNames());
            default:
                return null;
        }
    }

    /**
     * Only MASK yields a DTO, which here also carries the affected node ids; other modes give
     * null.
     */
    public static ListPoliciesGT toListPolicies(PolicyListContainer policyListContainer) {
        switch (policyListContainer.getMode()) {
            case MASK:
                return new ListPoliciesDTO(PolicyApplicationType.DATA, policyListContainer.getAppliedPolicyNames(),
                        policyListContainer.getAffectedNodeIds());
            default:
                return null;
        }
    }

    /**
     * Throwing here also blocks instantiation through reflection, not only through ordinary calls.
     */
    private Mappers() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
