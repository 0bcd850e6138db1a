/*
 * Attaches extra per-node data to node builders during a fetch: history, parent references,
 * operation sets, assignable capabilities, assigned identities, a deep-draft flag, permissions and
 * policies. Most of this is not loaded here. Each builder registers its id or instance with
 * RequirementsToFetch under a requirements key, together with a supplier for the fetch step, and
 * the returned future is set on the builder. Builders whose status is not OK get futures completed
 * with null instead. Before nodes are loaded, selector methods request properties, policies and
 * permissions; afterwards, finishPermissions fills permissions and view access using the
 * PermissionEnrichment those methods returned.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.error.AssignedRolesForbiddenException;
import com.garnolor.one.metadata.fetch.AssignableCapabilitiesFetcher.AssignableCapabilitiesRequirements;
import com.garnolor.one.metadata.fetch.DeepDraftFetcher.DeepDraftRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.AssignedIdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.CapabilityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements.ListHistoryRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.PermissionRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FutureFetch.Node.NodeBuilder;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeStatus;
import com.garnolor.one.metadata.fetch.OperationSetsFetcher.OperationSetRequirements;
import com.garnolor.one.metadata.fetch.ParentNodeInstanceFetcher.ParentNodePathRequirements;
import com.garnolor.one.metadata.fetch.VirtualPermissionFetcher.VirtualPermissionRequirements;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.OperationSet;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.Selector.NodePropertiesRequirements;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.EffectiveVersionsProvider;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult.ParentLevelHistory;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.AbstractMap.SimpleEntry;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.UtilityClass;

import static com.garnolor.one.metadata.fetch.ToFetch.fromParentWithSelector;
import static com.garnolor.one.metadata.fetch.ToFetch.nullSelector;
import static com.garnolor.one.metadata.fetch.ToFetch.singleVoidSelector;
import static com.garnolor.one.metadata.fetch.ToFetch.voidSelector;
import static com.garnolor.one.metadata.fetch.ToFetch.withSelector;
import static com.garnolor.one.metadata.md.intfc.selector.PermissionsMode.ENFORCE;
import static com.garnolor.one.metadata.md.intfc.selector.Selector.NodePropertiesRequirementsEnum.SELECTION;
import static com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper.forHistory;
import static com.garnolor.one.metadata.operations.InternalOperations.VIEW_ACCESS;
import static java.util.concurrent.CompletableFuture.completedFuture;
import static java.util.concurrent.CompletableFuture.failedFuture;

@AllArgsConstructor
public class NodeFetcherHelper {
    /**
     * Registry for deferred fetches. Each addToFetch(key, supplier).add(item) call returns the
     * future that is later set on a builder.
     */
    private final RequirementsToFetch requirementsToFetch;
    /**
     * Used only by toPermissions to build the permissions object from virtual requirements.
     */
    private final PermissionFetcherHelper permissionFetcherHelper;

    /**
     * see {@link #additionalNodeRequirements(Supplier, FetchRequirements.NodeRequirements, ToFetchStep, Supplier, TraversedParentLevelResult)}
     */
    public void additionalNodeRequirements(MdReadOnlyCoreTransaction transaction, ParentLevelResult parentLevelResult,
            Supplier<Stream<Map.Entry<LevelId, NodeBuilder>>> idNodeBuildersSupplier,
            FetchRequirements.NodeRequirements nodeRequirements, ToFetchStep<?, ? extends NodesSelector<?>> fetchStep) {
        // Returning here also skips the forHistory computation, which is needed only for history.
        if (nodeRequirements == null) {
            return;
        }
        ParentLevelHistory parentLevelHistory = forHistory(parentLevelResult);

        // The supplier captures the parent level's history ids, so transaction.computeVersions
        // runs only when a history provider actually asks for versions.
        additionalNodeRequirements(idNodeBuildersSupplier, nodeRequirements, fetchStep,
                () -> (t, n, i, prop) -> transaction.computeVersions(t, n, i, parentLevelHistory.getHistoryIds(), prop),
                parentLevelHistory.getPropertyResult());

    }

    /**
     * Resolve request of nested tables as well permissions.
     * 
     * @param idNodeBuilders
     *        fetched nodes ids and builders
     * @param nodeRequirements
     *        determine what to fetch
     * @param fetchStep
     *        used as for creating childStep steps
     * @param effectiveVersionsSupplier
     *        gives current effective versions
     * @param traversedParentLevelResult
     *        level result for traversed parent nodes
     */
    public void additionalNodeRequirements(Supplier<Stream<Map.Entry<LevelId, NodeBuilder>>> idNodeBuilders,
            FetchRequirements.NodeRequirements nodeRequirements, ToFetchStep<?, ? extends NodesSelector<?>> fetchStep,
            Supplier<EffectiveVersions.EffectiveVersionsProvider> effectiveVersionsSupplier,
            TraversedParentLevelResult traversedParentLevelResult) {
        if (nodeRequirements == null) {
            return;
        }
        // history
        fetchHistory(idNodeBuilders, nodeRequirements.getListHistoryRequirements(), fetchStep, effectiveVersionsSupplier,
                traversedParentLevelResult);

        // Permissions and deep-draft fetches are keyed by the root super node of the requested
        // node, not by each builder's concrete type.
        IMmdNode requestedNode = nodeRequirements.getNode().getRootSuperNode();
        // The supplier is called again for each consumer because a stream can be traversed only
        // once. The supplier must therefore return a fresh stream on every call.
        fetchPermissions(idNodeBuilders.get().map(Map.Entry::getValue), requestedNode, nodeRequirements,
                traversedParentLevelResult);
        fetchDeepDraft(idNodeBuilders.get().map(Map.Entry::getValue), requestedNode, nodeRequirements.isWithDeepDraft());
    }

    /**
     * Fetch history of nested tables
     * 
     * @param historyRequirements
     *        determine what to fetch
     * @param fetchStep
     *        used as for creating childStep steps
     * @param effectiveVersionsSupplier
     *        gives current effective versions
     * @param traversedParentLevelResult
     *        level result for traversed parent nodes
     */
    private void fetchHistory(Supplier<Stream<Map.Entry<LevelId, NodeBuilder>>> idNodeBuilders,
            ListHistoryRequirements historyRequirements, ToFetchStep<?, ? extends NodesSelector<?>> fetchStep,
            Supplier<EffectiveVersions.EffectiveVersionsProvider> effectiveVersionsSupplier,
            TraversedParentLevelResult traversedParentLevelResult) {
        if (historyRequirements != null) {
            // A new identity key per call puts every builder of this call into the same history
            // request, kept apart from history requests made by any other call.
            Object requestKey = new Object();
            idNodeBuilders.get().forEach(idNodeBuilder -> {
                NodeBuilder builder = idNodeBuilder.getValue();
                // Non-OK nodes get a null history and are never registered for fetching.
                if (builder.getStatus() != NodeStatus.OK) {
                    builder.history(completedFuture(null));
                    return;
                }
                // One provider is created per builder. It caches its first result, and later calls
                // return that result whatever typeRequest, since and until they pass.
                EffectiveVersionsProvider effectiveVersionSupplierWithProperties = new EffectiveVersionsProvider() {
                    private EffectiveVersions effectiveVersions;
                    // Computed once, when the provider is created, from the nested version
                    // requirements of the history request.
                    private final Collection<PropertiesTree> properties =
                            HistoryPropertiesFromRequirementsAdapter.fromHistoryRequirements(historyRequirements);

                    @Override
                    public EffectiveVersions get(TypeRequest typeRequest, Long since, Long until) {
                        if (effectiveVersions != null) {
                            return effectiveVersions;
                        }

                        // The assignment inside the return fills the cache, so the parent's
                        // effective-versions supplier runs at most once per builder.
                        return effectiveVersions = effectiveVersionsSupplier.get()
                                .get(typeRequest, since, until, properties);
                    }
                };
                // The supplier only builds the history step from the parent fetch step. The node's
                // level id is the item added to the request.
                CompletableFuture<ListResult<FutureFetch.NodeVersion>> history = requirementsToFetch
                        .addToFetch(
                                requestKey, () -> fromParentWithSelector(fetchStep, historyRequirements,
                                        s -> s.toHistoryVersionsByNodesSelector(effectiveVersionSupplierWithProperties,
                                                traversedParentLevelResult)))
                        .add(idNodeBuilder.getKey());

                builder.history(history);
            });
        }
    }

    /**
     * Set scalar properties of version requirements as the selector's node requirements
     * 
     * @param selector
     *        selector to enrich
     * @param requirements
     *        version requirements to select properties from
     */
    public void enrichSelectorWithNodeRequirements(NodesSelector<?> selector, VersionRequirements requirements) {
        Selector.NodeRequirements.NodeRequirementsBuilder b = Selector.NodeRequirements.builder();
        Collection<IMmdProperty> requiredProperties;
        // Even with no version requirements, the selector still receives a SELECTION requirement,
        // just with an empty property list.
        if (requirements == null) {
            requiredProperties = List.of();
        } else {
            // Copying into a HashSet drops duplicate properties.
            requiredProperties = new HashSet<>(requirements.getScalarPropertiesRequirements());
        }
        b.propertiesRequirements(
                new NodePropertiesRequirements(SELECTION, requiredProperties)
        );
        selector.nodeRequirements(b.build());
    }

    /**
     * Fetch parent
     * 
     * @param requirements
     *        determine what to fetch
     * @param builder
     *        enrich
     */
    public void parent(FetchRequirements.NodeRequirements requirements, NodeBuilder builder, IMdNode nodeVersion) {
        // No node requirements means neither the parent id nor the parent path is set on the
        // builder.
        if (requirements == null) {
            return;
        }
        if (requirements.isWithParentId()) {
            builder.parentId(completedFuture(nodeVersion.getParentId()));
        }
        if (requirements.isWithParentNodePath()) {
            // With recursive properties, the parent instance depends on actual node relationships.
            // It is fetched through ParentNodePathRequirements, keyed by the root super node of
            // the version's concrete type, with this node's id added.
            if (nodeVersion.getNodeInstance().hasRecursiveProperties()) {
                ParentNodePathRequirements key =
                        new ParentNodePathRequirements(nodeVersion.getConcreteType().getRootSuperNode());
                CompletableFuture<IMmdNodeInstance> parentInstance = requirementsToFetch.addToFetch(key, () -> nullSelector(key))
                        .add(nodeVersion.getId());
                builder.parentNodeInstance(parentInstance);
            } else { // no recursive properties -> can be set immediately as we don't need to fetch actual nodes relationships
                builder.parentNodeInstance(completedFuture(nodeVersion.getNodeInstance().getParentInstance()));
            }
        }
    }

    /**
     * Create delegate fetchers for permission related stuff (assigned identities, assignable capabilities, operation
     * sets)
     * 
     * @param builders
     *        to fetch
     * @param rootSuperNode
     *        used for fetch assigned identities and operation sets
     * @param requirements
     *        determine what to fetch
     */
    void fetchPermissions(Stream<NodeBuilder> builders, IMmdNode rootSuperNode, AbstractNodeRequirements requirements,
            TraversedParentLevelResult traversedParentLevelResult) {
        CapabilityRequirements assignableCapRequirements = requirements.getAssignableCapabilitiesRequirements();
        AssignedIdentityRequirements assignedIdsRequirements = requirements.getAssignedIdentityRequirements();

        // Only assigned identities use a per-call object key. Operation sets and assignable
        // capabilities use their requirements objects as keys instead.
        Object assignedIdsRequestKey = new Object();
        builders.forEach(builder -> {
            // A non-OK node gets null for each requested future, and the remaining checks still
            // run for that builder.
            if (requirements.isWithOperationSets()) {
                // Each of the three blocks checks status on its own, so a non-OK builder gets a
                // null future for every requested item.
                if (builder.getStatus() != NodeStatus.OK) {
                    builder.operationSets(CompletableFuture.completedFuture(null));
                } else {
                    OperationSetRequirements operationSetRequirements =
                            new OperationSetRequirements(rootSuperNode);

                    // Nothing per node is added here. The only key is the root super node wrapped
                    // in OperationSetRequirements, and the item added is null.
                    CompletableFuture<List<OperationSet>> operationSets = requirementsToFetch.addToFetch(operationSetRequirements, () -> singleVoidSelector(operationSetRequirements))
                            .add(null);
                    builder.operationSets(operationSets);
                }
            }

            if (assignableCapRequirements != null) {
                if (builder.getStatus() != NodeStatus.OK) {
                    builder.assignableCapabilities(completedFuture(null));
                } else {
                    AssignableCapabilitiesRequirements acRequirements =
                            new AssignableCapabilitiesRequirements(assignableCapRequirements);
                    CompletableFuture<Collection<FutureFetch.Capability>> assignableCaps =
                            requirementsToFetch.addToFetch(acRequirements, () -> voidSelector(acRequirements))
                                    .add(builder.getNodeInstance());
                    builder.assignableCapabilities(assignableCaps);
                }
            }

            // This block comes last because its early returns leave only the current builder's
            // lambda. Placed earlier, those returns would skip the later checks for that builder.
            if (assignedIdsRequirements != null) {

                if (builder.getStatus() != NodeStatus.OK) {
                    builder.assignedIdentities(completedFuture(null));
                    return;
                }

                // The viewAccess flag is set by finishPermissions when the enrichment asks for it.
                // Without view access, the future fails with AssignedRolesForbiddenException
                // instead of being fetched.
                if (!builder.isViewAccess()) {
                    builder.assignedIdentities(failedFuture(new AssignedRolesForbiddenException(builder)));
                    return;
                }

                // The selector is built once per shared key, from the root super node, the
                // traversed parent level result and the assigned-identity options. Each node adds
                // its id together with its node instance.
                CompletableFuture<List<FutureFetch.AssignedIdentity>> assignedIdentities = requirementsToFetch.addToFetch(
                        assignedIdsRequestKey, () -> withSelector(assignedIdsRequirements, () ->
                        new AssignedIdentitiesSelector(rootSuperNode, traversedParentLevelResult, assignedIdsRequirements.getForNodeInstances(), assignedIdsRequirements.isIncludeWithoutOperationSets())
                )).add(new AssignedIdentityFetcher.IdWithNodeInstance(builder.getId(), builder.getNodeInstance()));
                builder.assignedIdentities(assignedIdentities);
            }
        });
    }

    /**
     * Ensure fetching node permissions without enforcing access
     */
    void probeAccessPermissions(MetadataSelector<?> selector) {
        // Only ENFORCE is relaxed to NO_ENFORCE_ACCESS, and any other mode is left unchanged. Node
        // permissions are then requested whatever the mode.
        if (selector.getPermissionsMode().equals(ENFORCE)) {
            selector.permissionsMode(PermissionsMode.NO_ENFORCE_ACCESS);
        }
        selector.withPermissionRequirements(r -> r.setWithNodePermissions(true));
    }

    /**
     * Fill in <b>nested</b> things - permissions and viewAccess flag.
     */
    public void finishPermissions(FutureFetch.Node.NodeBuilder builder, IMdNode nodeVersion, PermissionEnrichment enrichment) {
        // Relies on the enrichment from enrichVersionSelectorWithPermissions, whose selector
        // changes ensured these permissions were loaded into the node version.
        if (enrichment.isForPermissions()) {
            builder.permissions(completedFuture(toPermissions(nodeVersion, enrichment.getForPermissions())));
        }
        if (enrichment.isForViewAccess()) {
            builder.setViewAccess(nodeVersion.getPermissions().hasPermissionTo(VIEW_ACCESS));
        }
    }

    /**
     * @see #enrichSelectorWithPolicies(MetadataSelector, AbstractNodeRequirements)
     */
    public void enrichSelectorWithPolicies(MetadataSelector<?> selector, AbstractNodesRequirements requirements) {
        // The nodes-level flag and the nested node-level flag are checked separately, so
        // withPolicies may be called twice for the same selector.
        if (requirements != null) {
            if (requirements.isWithPolicies()) {
                selector.withPolicies();
            }
            enrichSelectorWithPolicies(selector, requirements.getNodeRequirements());
        }
    }

    /**
     * Enrich selector with policies if present in requirements
     */
    public void enrichSelectorWithPolicies(MetadataSelector<?> selector, AbstractNodeRequirements requirements) {
        if (requirements != null) {
            if (requirements.isWithPolicies()) {
                selector.withPolicies();
            }
        }
    }

    public void setPolicies(NodeBuilder builder, IMdNode nodeVersion) {
        // Copies policies directly from the loaded version, so the selector must have been
        // enriched with policies first for them to be present.
        builder.policies(nodeVersion.getPolicies());
    }

    /**
     * @see #enrichVersionSelectorWithPermissions(MetadataSelector, FetchRequirements.NodeRequirements)
     */
    PermissionEnrichment enrichVersionSelectorWithPermissions(MetadataSelector<?> selector, FetchRequirements.NodeRequirements requirements, Stream<NodeBuilder> builders) {
        // A null status marks a builder that has not been fetched yet. The anyMatch call consumes
        // the passed stream.
        boolean notFetchedYet = builders.anyMatch(b -> b.getStatus() == null);
        // if not fetched yet -> requirements, otherwise only parent is probably resolved "early"
        if (notFetchedYet) {
            return enrichVersionSelectorWithPermissions(selector, requirements);
        }
        // Passing null returns an empty enrichment and leaves the selector unchanged.
        return enrichVersionSelectorWithPermissions(selector, null);
    }

    /**
     * Copy permissions related requirements to version selector
     * 
     * @param requirements
     *        to take permission requirements from
     * @return requirements
     */
    PermissionEnrichment enrichVersionSelectorWithPermissions(MetadataSelector<?> selector, FetchRequirements.NodeRequirements requirements) {
        NodeFetcherHelper.PermissionEnrichment.PermissionEnrichmentBuilder result = PermissionEnrichment.builder();
        // With null requirements, forPermissions is null and forViewAccess is false, so
        // finishPermissions sets nothing.
        if (requirements == null) {
            return result.build();
        }
        PermissionRequirements permissionRequirements = requirements.getPermissionRequirements();
        if (permissionRequirements != null) {
            // The selector takes node-permission and property-permission settings straight from
            // the requirements, and the same requirements are kept in the enrichment for
            // toPermissions.
            selector.withPermissionRequirements(r -> {
                r.setWithNodePermissions(permissionRequirements.isWithNodePermissions());
                r.setProperties(permissionRequirements.getAllProperties());
            });
            result.forPermissions(permissionRequirements);
        }

        // node's "viewAccess" if "assignedIdentities" are requested
        if (requirements.getAssignedIdentityRequirements() != null) {
            // Node permissions are needed to compute viewAccess, which fetchPermissions checks
            // before requesting assigned identities.
            selector.withPermissionRequirements(r -> r.setWithNodePermissions(true));
            result.forViewAccess(true);
        }

        return result.build();
    }

    /**
     * Create {@link FutureFetch.Permissions} object based on {@link PermissionRequirements} and {@link IMdNode}.
     * 
     * @param permissions
     *        specify permissions to fetch (incl. properties)
     * @return object representing permissions
     */
    public FutureFetch.Permissions toPermissions(IMdNode nodeVersion, PermissionRequirements permissions) {
        // Returns null when no permission requirements were given, so the builder's permissions
        // future completes with null.
        if (permissions == null) {
            return null;
        }

        // The virtual requirements combine the root super node of the concrete type, the node
        // instance and the requested permissions.
        VirtualPermissionRequirements virtualRequirements =
                new VirtualPermissionRequirements(nodeVersion.getConcreteType().getRootSuperNode(), nodeVersion.getNodeInstance(), permissions);
        // Node operations and property operations are passed as lazy callbacks over this node
        // version rather than computed up front.
        return permissionFetcherHelper.toPermissions(virtualRequirements, nodeVersion,
                () -> nodeVersion.getPermissions().getOperations(),
                property -> fromProperty(nodeVersion, property)
        );
    }

    private Set<OperationName> fromProperty(IMdNode nodeVersion, IMmdProperty property) {
        IMdProperty prop = nodeVersion.getProperty(property);
        // A property absent from this version yields no operations rather than a failure.
        if (prop == null) {
            return Collections.emptySet(); // missing property
        }
        return prop.getPermissions().getOperations();
    }

    private void fetchDeepDraft(Stream<NodeBuilder> builders, IMmdNode rootSuper, boolean isWithDeepDraft) {
        if (!isWithDeepDraft) {
            return;
        }
        builders.forEach(builder -> {
            // Deep draft is checked only for nodes fetched OK; any other status gets a null
            // future.
            if (builder.getStatus() != NodeStatus.OK) { // don't check for deep draft of nodes not fetched OK
                builder.hasDeepDraft(CompletableFuture.completedFuture(null));
                return;
            }
            // A new requirements object is created per builder, all with the same root super node,
            // and each builder adds its own node id.
            DeepDraftRequirements requirements = new DeepDraftRequirements(rootSuper);
            CompletableFuture<Boolean> deepDraft =
                    requirementsToFetch.addToFetch(requirements, () -> voidSelector(requirements))
                            .add(builder.getId());
            builder.hasDeepDraft(deepDraft);
        });
    }

    /**
     * Parse properties requirements (incl. nested) into properties trees used for fetching history
     */
    @UtilityClass
    private static class HistoryPropertiesFromRequirementsAdapter {
        /**
         * History without version requirements gives an empty property list, so no nested
         * properties are requested.
         */
        public Collection<PropertiesTree> fromHistoryRequirements(ListHistoryRequirements requirements) {
            VersionRequirements versionRequirements = requirements.getVersionRequirements();
            if (versionRequirements == null) {
                return List.of();
            }
            return fromVersionRequirements(versionRequirements);
        }

        /**
         * Recursion: a property's children come from its nested node requirements, which in turn
         * go back through fromVersionRequirements.
         */
        private PropertiesTree toProperty(IMmdProperty p, FetchRequirements.NodeRequirements rs) {
            return new PropertiesTree(p, fromNodesRequirements(rs));
        }

        private Collection<PropertiesTree> fromNodesRequirements(FetchRequirements.NodeRequirements rs) {
            if (rs == null) {
                return List.of();
            }
            // Only STORED version requirements of nested nodes are followed. Without them, the
            // property becomes a leaf with no children.
            VersionRequirements versionRequirements = rs.getVersionedNodeRequirements().getVersionRequirements().get(VersionType.STORED);
            if (versionRequirements == null) {
                return List.of();
            }
            return fromVersionRequirements(versionRequirements);
        }

        private static Collection<PropertiesTree> fromVersionRequirements(VersionRequirements versionRequirements) {
            // Merges array-embedded, single-embedded and reference properties into one list of
            // trees. An empty reference requirement maps to null node requirements and so becomes
            // a leaf tree.
            return Stream.concat(
                    versionRequirements.getArrayEmbeddedPropertiesRequirements().entrySet().stream()
                            .map(e -> new SimpleEntry<>(e.getKey(), e.getValue().getNodeRequirements())),
                    Stream.concat(
                            versionRequirements.getSingleEmbeddedPropertiesRequirements().entrySet().stream(),
                            versionRequirements.getReferencePropertiesRequirements().entrySet().stream()
                                    .map(e -> new SimpleEntry<>(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().getNodeRequirements())))
            ).map(e -> toProperty(e.getKey(), e.getValue())).collect(Collectors.toList());
        }
    }

    /**
     * Returned by the selector-enrichment methods and later read by finishPermissions. It records
     * which permission data the selector was asked to load.
     */
    @Value
    @Builder
    static class PermissionEnrichment {
        /**
         * Permission to enrich {@link FutureFetch.Node#permissions}
         */
        private final PermissionRequirements forPermissions;
        /**
         * Load NodeInstance's viewAccess
         */
        private final boolean forViewAccess;

        /**
         * Permissions are filled only when permission requirements were recorded. viewAccess
         * depends solely on forViewAccess.
         */
        boolean isForPermissions() {
            return forPermissions != null;
        }
    }
}
