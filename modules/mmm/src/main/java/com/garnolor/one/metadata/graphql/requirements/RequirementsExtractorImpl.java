/*
 * Turns the field selection of a GraphQL request into FetchRequirements objects that tell the
 * fetch layer which data, versions, permissions, paging and filters to load. Each public method
 * wraps the environment with ResolvedField.fromRoot and hands it to a private extractor of the
 * same shape. The private extractors walk the selection tree recursively: node requirements lead
 * to per-version requirements, which lead to per-property requirements, which recurse back into
 * node or list requirements for references and embedded objects. Connection-shaped fields are
 * unwrapped through edges and then node, while their arguments feed paging, ordering and filter
 * parsing against the model. The instance keeps only its four constructor-supplied collaborators,
 * so extraction holds no state between calls.
 */
package com.garnolor.one.metadata.graphql.requirements;

import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractListRequirements.AbstractListRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.AbstractNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.AssignedIdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.AssignedIdentityRequirements.AssignedIdentityRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.CapabilityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.CapabilityRequirements.CapabilityRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.OperationSetRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodesRequirements.AbstractNodesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.AllIdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.ArbitraryReferenceArrayNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.ArbitraryReferenceArrayNodeRequirements.ArbitraryReferenceArrayNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.ArbitraryReferenceNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.ArbitraryReferenceNodeRequirements.ArbitraryReferenceNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareInitialSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareNodePropertiesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareNodePropertiesRequirements.CompareNodePropertiesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareNodeRequirements.CompareNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareNodesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareReferenceRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements.CompareReferenceRequirements.CompareReferenceRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements.AliasMappingsRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements.CrudRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.IdCompareSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements.IdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.IdentityRequirements.IdentityRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements.ListHistoryRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements.ListHistoryRequirements.ListHistoryRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements.NodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodesRequirements.NodesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.PartialNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.PerNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.PerNodeRequirements.PerNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.PermissionRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.PermissionRequirements.EmbeddedPermissionRequirements.EmbeddedPermissionRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.Requirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RoleRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements.RootNodesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.SearchNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.SearchNodesRequirements.SearchNodesRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.AncestorsRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.AncestorsRequirements.AncestorsRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.ChangeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.ChangeRequirements.ChangeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.HistoryRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.HistoryRequirements.HistoryRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.NodeReferenceRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.VersionRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedNodeRequirements.VersionedNodeRequirementsBuilder;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedPerNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedPerNodeRequirements.VersionedPerNodeRequirementsBuilder;
import com.garnolor.one.metadata.graphql.ResolvedField;
import com.garnolor.one.metadata.graphql.types.commons.FilterRequest;
import com.garnolor.one.metadata.graphql.types.compare.CompareNodeIdGT;
import com.garnolor.one.metadata.graphql.types.compare.PathToComparedNodeItemGT;
import com.garnolor.one.metadata.graphql.types.exception.QueryValidationFailedException;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.FilteringArguments;
import com.garnolor.one.metadata.graphql.types.listing.OrderRequest;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement.VersionAt;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.IdentityType;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.QueryAndFilter;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchExpressionEnhancers;
import com.garnolor.one.metadata.search.SearchInfo;
import com.garnolor.one.metadata.search.SearchParser;
import com.garnolor.one.metadata.search.SearchType;
import com.garnolor.one.metadata.search.SystemProperty;

import graphql.schema.DataFetchingEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor that takes the four final fields in declaration order.
 */
@RequiredArgsConstructor
public class RequirementsExtractorImpl implements RequirementsExtractor {
    /**
     * Parses filter strings into a Filter, used only when a listing has no search type.
     */
    private final SearchParser parser;
    /**
     * Builds the filter when a search type is given, combining the query, filters and queryParts
     * with the current user.
     */
    private final SearchExpressionEnhancers searchExpressionEnhancers;
    /**
     * Resolves node names taken from type-condition suffixes, and node paths from 'for' arguments
     * and compare paths.
     */
    private final IMmdModel model;
    /**
     * Passed to the search expression enhancers so a filter can depend on who is asking.
     */
    private final InternalUser user;

    @Override
    public NodeRequirements extractNodeRequirements(DataFetchingEnvironment env, IMmdNode node) {
        return extractNodeRequirements(ResolvedField.fromRoot(env), node);
    }

    /**
     * Unlike the other entry points, this one builds root listing requirements, which also carry a
     * version selector; the nested embedded-array variant does not.
     */
    @Override
    public RootNodesRequirements extractNodesRequirements(DataFetchingEnvironment env, IMmdNode node, @Nullable PartialNodesRequirements partialNodesRequirements, @Nullable SearchType searchType) {
        return extractRootNodesRequirements(ResolvedField.fromRoot(env), node, partialNodesRequirements, searchType);
    }

    @Override
    public SearchRequirements extractSearchNodesRequirements(DataFetchingEnvironment env) {
        return extractSearchNodesRequirements(ResolvedField.fromRoot(env));
    }

    @Override
    public CrudRequirements extractCrudRequirements(DataFetchingEnvironment env, IMmdNode node, Id id) {
        return extractCrudRequirements(ResolvedField.fromRoot(env), node, id);
    }

    @Override
    public CompareNodesRequirements extractCompareNodesRequirements(DataFetchingEnvironment env, IMmdNode node) {
        return extractCompareNodesRequirements(ResolvedField.fromRoot(env), node);
    }

    @Override
    public AllIdentityRequirements extractAllIdentitiesRequirements(DataFetchingEnvironment env) {
        return extractAllIdentitiesRequirements(ResolvedField.fromRoot(env));
    }

    /**
     * The filter argument is kept as the raw string, and paging and count flags come from the same
     * field's arguments.
     */
    private AllIdentityRequirements extractAllIdentitiesRequirements(ResolvedField selected) {
        AllIdentityRequirements.AllIdentityRequirementsBuilder<?, ?> builder = AllIdentityRequirements.builder();

        String filter = selected.getArgument("filter");
        IdentityType identityType = selected.getArgument("identityType");

        // Role requirements depend on the identity type, so both come from the same argument read
        // above.
        builder
                .identityType(identityType)
                .roleRequirements(extractRoleRequirements(selected, identityType))
                .filter(filter);
        extractAbstractListRequirements(selected, builder);
        return builder.build();
    }

    /**
     * Descends edges and then node only when the identity type is ALL or ROLE and both levels are
     * selected; in every other case, including a null identity type, it returns a default
     * RoleRequirements rather than null.
     */
    private RoleRequirements extractRoleRequirements(ResolvedField selected, IdentityType identityType) {
        RoleRequirements.RoleRequirementsBuilder builder = RoleRequirements.builder();
        if ((IdentityType.ALL == identityType || IdentityType.ROLE == identityType) &&
                selected.hasField("edges")) {
            selected = selected.getField("edges");
            if (selected.hasField("node")) {
                selected = selected.getField("node");
                return extractRoleRequirements(selected);
            }
        }
        return builder.build();
    }

    /**
     * Shared by root and embedded node listings; the per-node requirements come from the fields
     * selected under edges.node, with the listing's own node type passed down.
     */
    private void extractAbstractNodesRequirements(ResolvedField selected, IMmdNode node, AbstractNodesRequirementsBuilder<?, ?> builder, @Nullable SearchType searchType) {
        extractAbstractListRequirements(selected, builder);
        builder.node(node);
        builder.filter(extractListingFilter(selected.getArguments(), node, searchType));
        // An absent orderBy argument gives an empty ordering list, so the request still goes
        // through stable().
        builder.ordering(OrderingRequest.of(extractOrderings(selected, node)).stable());
        builder.nodeRequirements(traverseListing(selected, rf -> extractNodeRequirements(rf, node)));
    }

    /**
     * Used for embedded array properties, which have no version selector of their own; a null
     * field means the property was not selected and yields null.
     */
    private NodesRequirements extractNodesRequirements(ResolvedField selected, IMmdNode node, SearchType searchType) {
        if (selected == null) {
            return null;
        }
        NodesRequirementsBuilder<?, ?> builder = NodesRequirements.builder();
        extractAbstractNodesRequirements(selected, node, builder, searchType);
        return builder.build();
    }

    private RootNodesRequirements extractRootNodesRequirements(ResolvedField selected, IMmdNode node, @Nullable PartialNodesRequirements partialNodesRequirements, @Nullable SearchType searchType) {
        if (selected == null) {
            return null;
        }
        // The shared step sets the filter first, so the partial requirements below can replace it.
        RootNodesRequirementsBuilder<?, ?> builder = RootNodesRequirements.builder();
        extractAbstractNodesRequirements(selected, node, builder, searchType);
        // When partial requirements are given they decide the version selector (draft or else
        // published unless the provider sets one); the versionSelector argument is not read.
        if (partialNodesRequirements != null) {
            if (partialNodesRequirements.getFilter() != null) {
                //override the filter extracted from the filter and query arguments
                builder.filter(partialNodesRequirements.getFilter());
            }
            builder.versionSelector(partialNodesRequirements.getVersionRequirement());
        } else {
            // Here the versionSelector argument must hold exactly one entry: {publishedVersion:
            // ...} yields PUBLISHED, while an empty map throws IllegalArgumentException.
            builder.versionSelector(extractVersionSelector(selected, true));
        }
        return builder.build();
    }

    /**
     * Search results can be of any node type, so per-node requirements are built without a fixed
     * node, and the version selector is optional here.
     */
    private SearchRequirements extractSearchNodesRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        SearchNodesRequirementsBuilder<?, ?> builder = SearchNodesRequirements.builder();
        extractAbstractListRequirements(selected, builder);

        VersionRequirement versionSelector = extractVersionSelector(selected, false);
        // When no selector was given, the builder keeps its own default instead of receiving null.
        if (versionSelector != null) {
            builder.versionSelector(versionSelector);
        }

        builder.searchNodeRequirements(traverseListing(selected, this::extractVersionedPerNodeRequirements));
        // The first constructor argument is left null; only the search part of the requirements is
        // filled in here.
        return new SearchRequirements(null, builder.build());
    }

    /**
     * The target node type of an arbitrary reference is unknown ahead of time, so each listed item
     * gets versioned per-node requirements instead of NodeRequirements.
     */
    private ArbitraryReferenceArrayNodeRequirements extractArbitraryReferenceArrayNodeRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        ArbitraryReferenceArrayNodeRequirementsBuilder<?, ?> builder = ArbitraryReferenceArrayNodeRequirements.builder();
        extractAbstractListRequirements(selected, builder);
        builder.perNodeRequirements(traverseListing(selected, this::extractVersionedPerNodeRequirements));
        return builder.build();
    }

    /**
     * A single arbitrary reference uses the same per-node shape as one item of the array form,
     * without paging.
     */
    private ArbitraryReferenceNodeRequirements extractArbitraryReferenceNodeRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        ArbitraryReferenceNodeRequirementsBuilder<?, ?> builder = ArbitraryReferenceNodeRequirements.builder();

        builder.perNodeRequirements(extractVersionedPerNodeRequirements(selected));
        return builder.build();
    }

    /**
     * Builds requirements for an item whose node type is known only at fetch time: shared node
     * flags first, then version and permission requirements split by the GraphQL type each
     * fragment targets.
     */
    private VersionedPerNodeRequirements extractVersionedPerNodeRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        VersionedPerNodeRequirementsBuilder<?, ?> builder = VersionedPerNodeRequirements.builder();
        extractAbstractNodeRequirements(selected, builder);

        // For each selected version field, fragments on a type named like 'DocumentVersion' are
        // split off by the "Version" suffix and bound to node 'Document'; fields outside such
        // fragments form the default requirements.
        builder.versionRequirements(extractVersionedNodeRequirements(selected, sel -> extractPerNodeRequirements(sel, "Version", this::extractVersionRequirements, VersionRequirements::merge)));
        // Permissions use the same split with the "OperationPermissions" suffix; a missing
        // operationsPermissions field still produces a PerNodeRequirements whose default is null.
        builder.permissionRequirements(extractPerNodeRequirements(selected.getField("operationsPermissions"), "OperationPermissions", this::extractTopLevelPermissionRequirements, PermissionRequirements::merge));
        return builder.build();
    }

    /**
     * The result field carries the node projection returned by the mutation; alias mappings are
     * computed only if the client asked for them.
     */
    private CrudRequirements extractCrudRequirements(ResolvedField selected, IMmdNode node, Id id) {
        if (selected == null) {
            return null;
        }
        CrudRequirementsBuilder builder = CrudRequirements.builder();
        builder.id(id);

        builder.resultRequirements(extractNodeRequirements(selected.getField("result"), node));
        builder.aliasMappingsRequirements(extractAliasMappings(selected));
        return builder.build();
    }

    /**
     * Without an aliasMapping selection, no argument scan happens and the requirement stays null.
     */
    private AliasMappingsRequirements extractAliasMappings(ResolvedField selected) {
        if (!selected.hasField("aliasMapping")) {
            return null;
        }

        return extractAliasMappings(selected.getArguments());
    }

    /**
     * Collects every alias Id that appears anywhere in the argument tree into a set that the
     * alias-mapping result is built from.
     */
    public static AliasMappingsRequirements extractAliasMappings(Map<String, Object> arguments) {
        Set<Id> aliases = findAliasedIdsInArguments(arguments);

        return AliasMappingsRequirements.builder()
                .aliases(aliases)
                .build();
    }

    /**
     * Breadth-first scan over argument values: collections and map values are queued and searched
     * in turn, to any depth. For {input: {id: aliasA, items: [{id: aliasB}, {id: realC}]}} the
     * result is {aliasA, aliasB}. Map keys, non-alias Ids, nulls and other values are dropped, and
     * repeated aliases collapse in the set.
     */
    private static Set<Id> findAliasedIdsInArguments(Map<String, Object> arguments) {
        Set<Id> aliasedIds = new HashSet<>();

        Queue<Object> queue = new LinkedList<>(arguments.values());
        while(!queue.isEmpty()) {
            Object item = queue.poll();

            if (item instanceof Id && ((Id) item).isAlias()) {
                aliasedIds.add((Id) item);
            } else if (item instanceof Collection) {
                queue.addAll((Collection) item);
            } else if (item instanceof Map) {
                queue.addAll(((Map) item).values());
            }
        }

        return aliasedIds;
    }

    /**
     * Called with a null node when it builds default per-node requirements; then only the
     * node-level _operations flag is read and property permissions are skipped.
     */
    private PermissionRequirements extractTopLevelPermissionRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        PermissionRequirements.PermissionRequirementsBuilder builder = PermissionRequirements.builder();
        if (selected.hasField("_operations")) {
            builder.withNodePermissions(true);
        }

        if (node != null) {
            extractPropertyPermissionRequirements(selected, node, builder);
        }

        return builder.build();
    }

    /**
     * Each selected field must name a property of the node, except fields starting with an
     * underscore. The visitor records the property in the bucket matching its type, and embedded
     * objects recurse with their nested selection and node; the visitor's return value is ignored.
     */
    private void extractPropertyPermissionRequirements(ResolvedField selected, IMmdNode node, PermissionRequirements.PermissionRequirementsBuilder builder) {
        for (ResolvedField field : selected.getFields()) {
            if (field.getName().startsWith("_")) {
                // do not consider virtual properties
                continue;
            }
            IMmdProperty property = node.getRequiredProperty(field.getName());
            property.getType().accept(new PropertyTypeVisitor<>() {
                @Override
                public Object simple(ScalarType<?> simple) {
                    return builder.scalarPropertiesRequirement(property);
                }

                @Override
                public Object reference(IMmdNodeUsage reference) {
                    return builder.referencePropertiesRequirement(property);
                }

                @Override
                public Object singleArbitraryReference(IMmdNodeUsage reference) {
                    return builder.singleArbitraryReferencePropertiesRequirement(property);
                }

                @Override
                public Object arrayArbitraryReference(IMmdNodeUsage reference) {
                    return builder.arrayArbitraryReferencePropertiesRequirement(property);
                }

                @Override
                public Object arrayObject(IMmdNodeUsage object) {
                    return builder.arrayEmbeddedPropertiesRequirement(property, extractEmbeddedPermissionRequirements(field, object.getNode()));
                }

                @Override
                public Object singleObject(IMmdNodeUsage object) {
                    return builder.singleEmbeddedPropertiesRequirement(property, extractEmbeddedPermissionRequirements(field, object.getNode()));
                }
            });
        }
    }

    /**
     * Recursion step for embedded objects: property permissions of the inner node come first, then
     * the _virtualNodeOperations flag stands in for _operations.
     */
    private PermissionRequirements.EmbeddedPermissionRequirements extractEmbeddedPermissionRequirements(@NonNull ResolvedField selected, IMmdNode node) {
        PermissionRequirements.PermissionRequirementsBuilder builder = PermissionRequirements.builder();
        extractPropertyPermissionRequirements(selected, node, builder);

        if (selected.hasField("_virtualNodeOperations")) {
            builder.withNodePermissions(true);
        }

        PermissionRequirements permissionRequirements = builder.build();
        EmbeddedPermissionRequirementsBuilder embeddedPermissionRequirementsBuilder = PermissionRequirements.EmbeddedPermissionRequirements.builder();
        // An embedded property with nothing permission-related selected gets empty embedded
        // requirements, without virtual permissions.
        if (!permissionRequirements.isEmpty()) {
            embeddedPermissionRequirementsBuilder.virtualPermissions(permissionRequirements);
        }
        return embeddedPermissionRequirementsBuilder.build();
    }

    /**
     * Capability requirements get both the capability field and this field, because the 'for'
     * argument that limits operation sets sits on assignedIdentities, not on capability.
     */
    private AssignedIdentityRequirements extractIdentityAssignmentRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        AssignedIdentityRequirementsBuilder builder = AssignedIdentityRequirements.builder();
        builder.capabilityRequirements(extractCapabilityRequirements(selected.getField("capability"), selected));
        builder.sourceRequirements(extractVersionedPerNodeRequirements(selected.getField("source")));
        builder.identityRequirements(extractIdentityRequirements(selected.getField("identity")));
        // Set to true on every path through this method.
        builder.includeWithoutOperationSets(true);

        //Consider only the queries with the 'for' argument containing a list of NodePaths.
        List<NodePath> nodePaths = selected.getArgument("for");
        // Node paths that resolve to no instance add nothing, and paths pointing at the same
        // instance collapse in the set.
        if (nodePaths != null) {
            //Resolve the node instances the node paths point to.
            Set<IMmdNodeInstance> nodeInstances = nodePaths.stream()
                    .flatMap(np -> model.getNodeInstance(np).stream())
                    .collect(Collectors.toSet());
            builder.forNodeInstances(nodeInstances);
        }
        return builder.build();
    }

    private IdentityRequirements extractIdentityRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        IdentityRequirementsBuilder builder = IdentityRequirements.builder();
        builder.roleRequirements(extractRoleRequirements(selected));
        return builder.build();
    }

    /**
     * A null selection yields default flags rather than null, so callers may pass an unselected
     * field.
     */
    private RoleRequirements extractRoleRequirements(ResolvedField selected) {
        var builder = RoleRequirements.builder();
        if (selected != null) {
            builder.withUsers(selected.hasField("users"));
            builder.withUsersCount(selected.hasField("numberOfUsers"));
        }
        return builder.build();
    }

    /**
     * Operation sets are requested only when selected: limited to the instances named by 'for'
     * when present, or else to the current node. From extractAbstractNodeRequirements both
     * arguments are the same field, so 'for' is read on assignableCapabilities itself.
     */
    private CapabilityRequirements extractCapabilityRequirements(ResolvedField selected, ResolvedField withForArgument) {
        if (selected == null) {
            return null;
        }
        CapabilityRequirementsBuilder builder = CapabilityRequirements.builder();
        if (selected.hasField("operationSets")) {
            //Consider only the queries with the 'for' argument containing a list of NodePaths.
            List<NodePath> nodePaths = withForArgument.getArgument("for");
            if (nodePaths != null) {
                //Resolve the node instances the node paths point to.
                Set<IMmdNodeInstance> nodeInstances = nodePaths.stream()
                        .flatMap(np -> model.getNodeInstance(np).stream())
                        .collect(Collectors.toSet());
                builder.operationSetRequirements(OperationSetRequirements.filtered(nodeInstances));
            } else {
                builder.operationSetRequirements(OperationSetRequirements.currentNode());
            }
        }
        return builder.build();
    }

    /**
     * The node is null for default per-node requirements and for search results; then no property
     * requirements are built and the display name follows the _displayName selection. With a node
     * known, properties are walked and the display name is set from the node overload.
     */
    private VersionRequirements extractVersionRequirements(ResolvedField selected, @Nullable IMmdNode node) {
        if (selected == null) {
            return null;
        }
        VersionRequirementsBuilder builder = VersionRequirements.builder();
        // Each history field yields null when unselected, or requirements whose author flag
        // reflects the selection.
        builder.fromRequirements(extractHistoryRequirements(selected.getField("_from")));
        builder.toRequirements(extractHistoryRequirements(selected.getField("_to")));
        builder.createdRequirements(extractHistoryRequirements(selected.getField("_created")));
        builder.effectiveFromRequirements(extractHistoryRequirements(selected.getField("_effectiveFrom")));
        builder.effectiveToRequirements(extractHistoryRequirements(selected.getField("_effectiveTo")));
        builder.changeRequirements(extractChangeRequirements(selected.getField("_lastChange")));
        builder.withConstraintViolations(selected.hasField("_constraintViolations"));
        builder.withDeepConstraintViolations(selected.hasField("_hasDeepConstraintViolations"));
        builder.ancestorsRequirements(extractAncestorsRequirements(selected.getField("_ancestors")));
        if (node != null) {
            extractVersionFields(selected, builder, node);
            builder.withDisplayName(node);
        } else {
            builder.withDisplayName(selected.hasField("_displayName"));
        }
        return builder.build();
    }

    /**
     * Only the author sub-selection matters; any other fields under the history field leave the
     * requirements at their defaults.
     */
    private HistoryRequirements extractHistoryRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        HistoryRequirementsBuilder builder = HistoryRequirements.builder();
        if (selected.hasField("author")) {
            builder.withAuthor(true);
        }
        return builder.build();
    }

    private ChangeRequirements extractChangeRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }
        ChangeRequirementsBuilder builder = ChangeRequirements.builder();
        if (selected.hasField("author")) {
            builder.withAuthor(true);
        }
        return builder.build();
    }

    /**
     * Unlike the permission walk, selected names that are not properties of the node are skipped
     * here instead of being required. Underscore fields are handled by the flags in
     * extractVersionRequirements.
     */
    private void extractVersionFields(ResolvedField selected, VersionRequirementsBuilder builder, IMmdNode node) {
        for (ResolvedField field : selected.getFields()) {
            if (field.getName().startsWith("_")) {
                // do not consider virtual properties
                continue;
            }
            Optional<? extends IMmdProperty> propertyOpt = node.getProperty(field.getName());
            if (propertyOpt.isEmpty()) {
                continue;
            }
            IMmdProperty property = propertyOpt.get();
            property.getType().accept(new PropertyTypeVisitor<Void>() {
                @Override
                public Void simple(ScalarType<?> simple) {
                    builder.scalarPropertiesRequirement(property);
                    return null;
                }

                @Override
                public Void reference(IMmdNodeUsage reference) {
                    // A reference recurses into full node requirements of the referenced node, so
                    // nested versions and permissions are collected as well.
                    NodeRequirements nodeRequirements = extractNodeRequirements(field, reference.getNode());
                    builder.referencePropertiesRequirement(
                            property,
                            NodeReferenceRequirements.builder()
                                    .nodeRequirements(nodeRequirements)
                                    .build()
                    );
                    return null;
                }

                @Override
                public Void singleArbitraryReference(IMmdNodeUsage reference) {
                    builder.arbitraryReferencePropertiesRequirement(property, extractArbitraryReferenceNodeRequirements(field));
                    return null;
                }

                @Override
                public Void arrayArbitraryReference(IMmdNodeUsage reference) {
                    builder.arbitraryReferenceArrayPropertiesRequirement(property, extractArbitraryReferenceArrayNodeRequirements(field));
                    return null;
                }

                @Override
                public Void arrayObject(IMmdNodeUsage object) {
                    // Embedded arrays are listings of the inner node, so their filter goes through
                    // the entity-listing search type of that node.
                    builder.arrayEmbeddedPropertiesRequirement(
                            property,
                            extractNodesRequirements(field, object.getNode(), new SearchType.EntityListing(object.getNode()))
                    );
                    return null;
                }

                @Override
                public Void singleObject(IMmdNodeUsage object) {
                    NodeRequirements nodeRequirements = extractNodeRequirements(field, object.getNode());
                    builder.singleEmbeddedPropertiesRequirement(property, nodeRequirements);
                    return null;
                }
            });
        }
    }

    /**
     * Splits one selected field into default requirements and requirements per concrete node. The
     * default is computed with a null node even when the field is null, in which case the
     * extractor returns null. Sub-fields whose parent type name ends with the suffix are grouped
     * per node: with suffix "Version", type 'DocumentVersion' maps to model node 'Document'. The
     * merge function is stored on the result and is not applied here.
     */
    private <R extends Requirements> PerNodeRequirements<R> extractPerNodeRequirements(@Nullable ResolvedField selected,
                                                                                       String suffix, BiFunction<ResolvedField, IMmdNode, R> extractor,
                                                                                       BiFunction<IMmdNode, Stream<R>, R> mergeFunction) {

        PerNodeRequirementsBuilder<R> builder = PerNodeRequirements.builder();
        builder.mergeFunction(mergeFunction);
        builder.defaultRequirements(extractor.apply(selected, null));

        if (selected != null) {
            selected.groupByParentType(c -> {
                if (c != null && c.getName().endsWith(suffix)) {
                    String name = c.getName();
                    String nodeName = name.substring(0, name.length() - suffix.length());

                    // The node name comes from the type name, so a suffixed type without a
                    // matching model node is rejected by getRequiredNode.
                    return model.getRequiredNode(nodeName);
                }

                return null;
            }).forEach((node, rd) -> builder.perNodeRequirement(node, extractor.apply(rd, node)));
        }

        return builder.build();
    }

    /**
     * Ancestors can be of differing node types, so version and permission requirements are split
     * per node like search results, with the depth argument passed as given.
     */
    private AncestorsRequirements extractAncestorsRequirements(ResolvedField selected) {
        if (selected == null) {
            return null;
        }

        AncestorsRequirementsBuilder<?, ?> builder = AncestorsRequirements.builder();
        extractAbstractNodeRequirements(selected, builder);
        builder.depth(selected.getArgument("depth"));
        // For ancestors, only the storedVersion selection supplies version requirements.
        builder.perNodeVersionRequirements(extractPerNodeRequirements(selected.getField("storedVersion"), "Version", this::extractVersionRequirements, VersionRequirements::merge));
        builder.perNodePermissionRequirements(extractPerNodeRequirements(selected.getField("operationsPermissions"), "OperationPermissions", this::extractTopLevelPermissionRequirements, PermissionRequirements::merge));
        return builder.build();
    }

    /**
     * Mirrors the node listing but with the compare-listing search type and compare-item
     * requirements; no version selector is read for comparisons.
     */
    private CompareNodesRequirements extractCompareNodesRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        CompareNodesRequirementsBuilder<?, ?> builder = CompareNodesRequirements.builder();
        extractAbstractListRequirements(selected, builder);
        builder.node(node);
        builder.filter(extractListingFilter(selected.getArguments(), node, new SearchType.CompareListing(node)));
        builder.ordering(OrderingRequest.of(extractOrderings(selected, node)).stable());
        builder.compareNodeRequirements(traverseListing(selected, rf -> extractCompareNodeRequirements(rf, node)));
        builder.withCompareInfo(selected.hasField("compareInfo"));
        return builder.build();
    }

    /**
     * Each compared item has a left and a right side of the same node type, each with full node
     * requirements, plus per-property compare requirements.
     */
    private CompareNodeRequirements extractCompareNodeRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        CompareNodeRequirementsBuilder builder = CompareNodeRequirements.builder();
        builder.node(node);
        builder.leftNodeRequirements(extractNodeRequirements(selected.getField("left"), node));
        builder.rightNodeRequirements(extractNodeRequirements(selected.getField("right"), node));
        builder.compareNodePropertiesRequirements(extractCompareNodePropertiesRequirements(selected.getField("properties"), node));

        return builder.build();
    }

    /**
     * Every selected field must name a property here; there is no underscore skip. Array usage is
     * tested before reference usage, so an array of references is treated as a nested compare
     * listing. A null selection gives empty requirements, not null.
     */
    private CompareNodePropertiesRequirements extractCompareNodePropertiesRequirements(ResolvedField selected, IMmdNode node) {
        CompareNodePropertiesRequirementsBuilder builder = CompareNodePropertiesRequirements.builder();
        if (selected != null) {
            for (ResolvedField field : selected.getFields()) {
                IMmdProperty property = node.getRequiredProperty(field.getName());
                if (property.getType().isSimple()) {
                    builder.scalarPropertiesRequirement(property);
                } else {
                    IMmdNodeUsage nodeUsage = property.getType().asObject();
                    if (nodeUsage.isArray()) {
                        builder.arrayEmbeddedPropertiesRequirement(property, extractCompareNodesRequirements(field, nodeUsage.getNode()));
                    } else if (nodeUsage.isReference()) {
                        builder.referencePropertiesRequirement(property, extractCompareReferenceRequirements(field, nodeUsage.getNode()));
                    } else {
                        builder.singleEmbeddedPropertiesRequirement(property, extractCompareNodeRequirements(field, nodeUsage.getNode()));
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * A compared reference needs only the left and right node projections of the target node.
     */
    private CompareReferenceRequirements extractCompareReferenceRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        CompareReferenceRequirementsBuilder builder = CompareReferenceRequirements.builder();
        builder.leftNodeRequirements(extractNodeRequirements(selected.getField("left"), node));
        builder.rightNodeRequirements(extractNodeRequirements(selected.getField("right"), node));
        return builder.build();
    }

    /**
     * A null path yields an empty selector; each of ids, parentIds and nodeInstance is set only
     * when the path carries it, so any combination is possible.
     */
    @Override
    @Nonnull
    public CompareInitialSelector extractCompareInitialSelector(IMmdNode node, PathToComparedNodeItemGT path) {
        CompareInitialSelector.CompareInitialSelectorBuilder builder = CompareInitialSelector.builder();
        if (path == null) {
            return builder.build();
        }

        if (path.getId() != null) {
            builder.ids(extractIdCompareSelector(path.getId()));
        }
        if (path.getParentId() != null) {
            builder.parentIds(extractIdCompareSelector(path.getParentId()));
        }
        if (path.getNodePath() != null) {
            // A node path that names no instance is rejected by getRequiredNodeInstance instead of
            // being dropped.
            builder.nodeInstance(model.getRequiredNodeInstance(path.getNodePath()));
        }
        return builder.build();
    }

    private IdCompareSelector extractIdCompareSelector(CompareNodeIdGT id) {
        return IdCompareSelector.builder()
                .leftId(id.getLeftId())
                .rightId(id.getRightId())
                .build();
    }

    /**
     * Flags shared by every node-like requirement; each is true only when the matching field is
     * selected directly on this level.
     */
    private void extractAbstractNodeRequirements(ResolvedField selected, AbstractNodeRequirementsBuilder<?, ?> builder) {
        builder.withParentId(selected.hasField("parentGid"));
        builder.withParentNodePath(selected.hasField("parentNodePath"));
        builder.withOperationSets(selected.hasField("operationSets"));
        ResolvedField assignableCapabilities = selected.getField("assignableCapabilities");
        // The same field is passed twice, so a 'for' argument on assignableCapabilities limits its
        // own operation sets.
        builder.assignableCapabilitiesRequirements(extractCapabilityRequirements(assignableCapabilities, assignableCapabilities));
        builder.assignedIdentityRequirements(extractIdentityAssignmentRequirements(selected.getField("assignedIdentities")));
        builder.withDeepDraft(selected.hasField("hasDeepDraft"));
        builder.withPolicies(selected.hasField("policies"));
    }

    /**
     * Each of draftVersion, storedVersion and publishedVersion adds one requirement keyed by its
     * version type, with draftVersion mapped to DRAFT_OR_PUBLISHED. The selection must not be
     * null; callers check before calling.
     */
    private <R extends Requirements> VersionedNodeRequirements<R> extractVersionedNodeRequirements(ResolvedField selected, Function<ResolvedField, R> versionExtractor) {
        VersionedNodeRequirementsBuilder<R> builder = VersionedNodeRequirements.builder();
        ResolvedField draftVersion = selected.getField("draftVersion");
        if (draftVersion != null) {
            builder.versionRequirement(VersionType.DRAFT_OR_PUBLISHED, versionExtractor.apply(draftVersion));
        }
        ResolvedField storedVersion = selected.getField("storedVersion");
        if (storedVersion != null) {
            builder.versionRequirement(VersionType.STORED, versionExtractor.apply(storedVersion));
        }
        ResolvedField publishedVersion = selected.getField("publishedVersion");
        if (publishedVersion != null) {
            builder.versionRequirement(VersionType.PUBLISHED, versionExtractor.apply(publishedVersion));
        }
        // versionAt may be selected several times under aliases; each selection adds a requirement
        // keyed by its own 'at' timestamp, which must be a Long.
        for (ResolvedField versionAt : selected.getFields("versionAt")) {
            VersionAt at = VersionRequirement.at((Long) versionAt.getArgument("at"));
            builder.versionRequirement(at, versionExtractor.apply(versionAt));
        }
        return builder.build();
    }

    /**
     * Core recursion point: references and embedded objects found while walking version fields
     * call back into this method with the target node.
     */
    private NodeRequirements extractNodeRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        NodeRequirementsBuilder<?, ?> builder = NodeRequirements.builder();
        extractAbstractNodeRequirements(selected, builder);
        builder.node(node);
        builder.versionedNodeRequirements(extractVersionedNodeRequirements(selected, sel -> extractVersionRequirements(sel, node)));
        builder.listHistoryRequirements(extractListHistoryRequirements(selected.getField("history"), node));
        builder.permissionRequirements(extractTopLevelPermissionRequirements(selected.getField("operationsPermissions"), node));

        return builder.build();
    }

    /**
     * History is a listing of versions of the same node, so each listed item gets version
     * requirements for that node; since and until are cast to Long and may be null.
     */
    private ListHistoryRequirements extractListHistoryRequirements(ResolvedField selected, IMmdNode node) {
        if (selected == null) {
            return null;
        }
        ListHistoryRequirementsBuilder<?, ?> builder = ListHistoryRequirements.builder();
        extractAbstractListRequirements(selected, builder);
        builder.versionRequirements(traverseListing(selected, sel -> extractVersionRequirements(sel, node)));
        builder.since((Long) selected.getArgument("since"));
        builder.until((Long) selected.getArgument("until"));
        return builder.build();
    }

    /**
     * Returns null without calling the extractor when edges or node is not selected, for example
     * when only totalCount is requested.
     */
    private <R> R traverseListing(ResolvedField selected, Function<ResolvedField, R> extractor) {
        // Traverse the connection.
        selected = selected.getField("edges");
        if (selected == null) {
            return null;
        }

        // Traverse the edges.
        selected = selected.getField("node");
        if (selected == null) {
            return null;
        }

        // Now, parse the projections of the actual nodes.
        return extractor.apply(selected);
    }

    /**
     * size, skip and cursor may each be missing; Cursor.createPagination combines whatever is
     * present into one paging request.
     */
    private void extractAbstractListRequirements(ResolvedField selected, AbstractListRequirementsBuilder<?, ?> builder) {
        Integer limit = selected.getArgument("size");
        Integer offset = selected.getArgument("skip");
        Cursor cursor = selected.getArgument("cursor");

        builder.pagingRequest(Cursor.createPagination(offset, limit, cursor));
        builder.withTotalCount(selected.hasField("totalCount"));
        builder.withHasNextPage(extractPageInfo(selected));
        builder.withEdges(selected.hasField("edges"));
        builder.withPolicies(selected.hasField("policies"));
    }

    /**
     * Selecting pageInfo without its hasNextPage sub-field gives false.
     */
    private boolean extractPageInfo(ResolvedField selected) {
        return selected.hasField("pageInfo") && selected.getField("pageInfo").hasField("hasNextPage");
    }

    /**
     * With requireVersionSelector false, an empty argument returns null so the caller keeps its
     * default. With it true, exactly one entry is required. If several keys are allowed through,
     * publishedVersion wins over draftVersion, then storedVersion, then versionAt; for example
     * {versionAt: 1700} yields at(1700), with the value cast to Long.
     */
    private VersionRequirement extractVersionSelector(ResolvedField selected, boolean requireVersionSelector) {
        Map<String, Object> versionSelector = selected.getArgument("versionSelector", Collections.emptyMap());

        if (!requireVersionSelector && versionSelector.size() == 0) {
            return null;
        }

        if (requireVersionSelector && versionSelector.size() != 1) {
            throw new IllegalArgumentException("A list property must specify exactly one version selector; " + versionSelector.size() + " given.");
        }
        if (versionSelector.containsKey("publishedVersion")) {
            return VersionType.PUBLISHED;
        } else if (versionSelector.containsKey("draftVersion")) {
            return VersionType.DRAFT_OR_PUBLISHED;
        } else if (versionSelector.containsKey("storedVersion")) {
            return VersionType.STORED;
        } else if (versionSelector.containsKey("versionAt")) {
            return VersionRequirement.at((Long) versionSelector.get("versionAt"));
        } else {
            // Reached when the one given key matches none of the four known selectors.
            throw new IllegalStateException("Unknown version selector for a list property: " +
                    versionSelector.keySet().stream().findAny().orElse(null));
        }
    }

    /**
     * orderBy is a list of maps; each becomes an OrderRequest and is then resolved against the
     * node, keeping the client's order.
     */
    private List<Ordering> extractOrderings(ResolvedField selected, IMmdNode node) {
        return ((List<Map<String, Object>>) selected.getArgument("orderBy", Collections.emptyList())).stream().
                map(OrderRequest::fromMap).
                map(orderRequest -> mapOrderFromGQL(orderRequest, selected, node)).
                collect(Collectors.toList());
    }

    /**
     * A missing direction becomes a null order, which is passed on to Ordering.orderBy as is. The
     * property name is resolved against the node as either a schema property or a system property.
     */
    private Ordering mapOrderFromGQL(OrderRequest orderRequestGQL, ResolvedField selected, IMmdNode node) {
        Order order = orderRequestGQL.getDirection() != null ? orderRequestGQL.getDirection().asOrder() : null;
        Search.SearchProperty property = Search.getProperty(orderRequestGQL.getProperty(), node);

        // Each of the three listed errors becomes a validation exception naming the argument and
        // the field's qualified name.
        if (property.getError() != null) {
            switch (property.getError()) {
                case SIMPLE_PROPERTY_NOT_FOUND:
                    throw new QueryValidationFailedException.InvalidPropertyReferenceException(
                            String.format("Invalid simple property reference in orderBy: '%s' does not exist on node %s @ '%s'", orderRequestGQL.getProperty(), node.getName(), selected.getQualifiedName()),
                            orderRequestGQL.getProperty(),
                            selected.getQualifiedName()
                    );
                case SYSTEM_PROPERTY_NOT_FOUND:
                    throw new QueryValidationFailedException.InvalidSystemPropertyReferenceException(
                            String.format("Invalid system property in orderBy: '%s'. Expected one of %s.", orderRequestGQL.getProperty(), Arrays.toString(SystemProperty.values())),
                            orderRequestGQL.getProperty(),
                            selected.getQualifiedName()
                    );
                case EMPTY:
                    throw new QueryValidationFailedException.InvalidPropertyReferenceException("Empty property in orderBy.", orderRequestGQL.getProperty(), selected.getQualifiedName());
            }
        }

        // A resolved schema property takes precedence; otherwise the name is a system property.
        if (property.getProperty() != null) {
            return Ordering.orderBy(property.getProperty(), order);
        } else {
            return Ordering.orderBy(property.getSystemProperty(), order);
        }
    }

    /**
     * With a search type, the enhancer receives the whole query-and-filter; without one, only the
     * filter strings reach the parser, so query and queryParts do not affect that path.
     */
    private Filter extractListingFilter(Map<String, Object> arguments, IMmdNode node, @Nullable SearchType searchType) {
        QueryAndFilter queryAndFilter = extractQueryAndFilter(arguments);
        if (queryAndFilter == null) {
            return null;
        }

        List<String> filters = new ArrayList<>(queryAndFilter.getFilters());

        TypeRequest typeRequest = TypeRequest.forNode(node);
        if (searchType != null) {
            SearchInfo searchInfo = searchExpressionEnhancers.enhance(searchType, user, queryAndFilter, typeRequest);
            return searchInfo.getParsedResult();
        }

        return parser.parse(filters, typeRequest);
    }

    /**
     * Returns null when there are no arguments or when none of query, filter and queryParts is
     * present, so listings without filtering get a null filter.
     */
    @Nullable
    private QueryAndFilter extractQueryAndFilter(Map<String, Object> arguments) {
        if (arguments == null || arguments.isEmpty()) {
            return null;
        }

        // The casts assume the GraphQL layer delivered these types; a mismatched argument fails
        // here with ClassCastException.
        String query = (String) arguments.get("query");
        List<FilterRequest> filters = (List<FilterRequest>) arguments.get("filter");
        List<?> queryParts = (List<?>) arguments.get("queryParts");

        if (query == null && filters == null && queryParts == null) {
            return null;
        }

        return FilteringArguments.getQueryAndFilterFrom(query, queryParts, filters);
    }
}
