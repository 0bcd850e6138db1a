/*
 * Describes, as immutable Lombok-built value trees, which parts of metadata nodes a fetch should
 * load: properties by kind, embedded content, history, ancestors, permissions, identities, list
 * paging and side-by-side comparisons. Every type implements Requirements, whose isEmpty tells
 * whether anything beyond the object's own presence is asked. The trees nest recursively: a
 * NodeRequirements holds VersionRequirements per asked version, and those hold NodeRequirements
 * again for referenced and embedded nodes. When a node's concrete type is known only at fetch
 * time, PerNodeRequirements keeps a default part and parts per type, and getRequirements merges
 * the ones that apply with a function such as VersionRequirements::merge or
 * PermissionRequirements::merge. VersionedPerNodeRequirements and AncestorsRequirements then turn
 * such type-dependent requirements into a plain NodeRequirements for one fetched node.
 */
package com.garnolor.one.metadata.fetch;
import com.garnolor.one.metadata.core.traits.DisplayNameTrait;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Singular;
import lombok.Value;
import lombok.experimental.SuperBuilder;

/**
 * Holds no state of its own; it only groups the nested requirement types.
 */
public final class FetchRequirements {

    /**
     * Common contract of the requirement types: isEmpty is true when the object asks for nothing
     * beyond its own presence, and each type decides which of its fields count.
     */
    public interface Requirements {

        boolean isEmpty();

    }

    @Getter
    @Builder
    public static class VersionRequirements implements Requirements {

        /**
         * A set, so asking twice for the same scalar property has no extra effect.
         */
        @Singular
        private final Set<IMmdProperty> scalarPropertiesRequirements;

        /**
         * Reference properties to nodes of a known type, each mapped to what to fetch of the
         * referenced node.
         */
        @Singular
        private final Map<IMmdProperty, NodeReferenceRequirements> referencePropertiesRequirements;

        /**
         * Arbitrary references lead to nodes whose type is known only when fetched, so their
         * values carry requirements per node type.
         */
        @Singular
        private final Map<IMmdProperty, ArbitraryReferenceNodeRequirements> arbitraryReferencePropertiesRequirements;

        @Singular
        private final Map<IMmdProperty, ArbitraryReferenceArrayNodeRequirements> arbitraryReferenceArrayPropertiesRequirements;

        /**
         * Each single embedded property maps to a NodeRequirements for the embedded node.
         */
        @Singular
        private final Map<IMmdProperty, NodeRequirements> singleEmbeddedPropertiesRequirements;

        /**
         * Array embedded properties use list requirements, so filters, ordering, counts and paging
         * apply to their items.
         */
        @Singular
        private final Map<IMmdProperty, NodesRequirements> arrayEmbeddedPropertiesRequirements;

        /**
         * The five history fields stay null when not asked. A non-null entry makes isEmpty false
         * even when its withAuthor is false.
         */
        @Nullable
        private final HistoryRequirements fromRequirements;

        @Nullable
        private final HistoryRequirements toRequirements;

        @Nullable
        private final HistoryRequirements createdRequirements;

        @Nullable
        private final HistoryRequirements effectiveFromRequirements;

        @Nullable
        private final HistoryRequirements effectiveToRequirements;

        @Nullable
        private final ChangeRequirements changeRequirements;

        @Nullable
        private final AncestorsRequirements ancestorsRequirements;

        /**
         * The two violation flags are independent; merge or-s each one separately.
         */
        private final boolean withConstraintViolations;

        private final boolean withDeepConstraintViolations;

        private final boolean withDisplayName;

        /**
         * True only when every collection is empty, every optional part is null and all three
         * flags are false. A non-null part counts even if it is itself empty, for example an
         * AncestorsRequirements without per-node content.
         */
        @Override
        public boolean isEmpty() {
            return scalarPropertiesRequirements.isEmpty() && referencePropertiesRequirements.isEmpty()
                    && arbitraryReferencePropertiesRequirements.isEmpty() && arbitraryReferenceArrayPropertiesRequirements.isEmpty()
                    && singleEmbeddedPropertiesRequirements.isEmpty() && arrayEmbeddedPropertiesRequirements.isEmpty()
                    && fromRequirements == null && toRequirements == null && createdRequirements == null
                    && effectiveFromRequirements == null && effectiveToRequirements == null && changeRequirements == null
                    && ancestorsRequirements == null && !withConstraintViolations && !withDeepConstraintViolations && !withDisplayName;
        }

        /**
         * Merges the requirements asked for one node through several selections (for example a
         * common part and a part for the concrete type): property requirements are joined, the
         * first one of a property wins, flags are or-ed. Null entries are skipped; null when there is
         * nothing to merge.
         */
        public static VersionRequirements merge(IMmdNode node, Stream<VersionRequirements> requirements) {
            // Nulls are dropped before counting. With zero inputs the result is null, and with one
            // input it is that same instance rather than a copy; from two inputs on, a new object
            // is built.
            List<VersionRequirements> all = requirements.filter(Objects::nonNull).collect(Collectors.toList());
            if (all.size() <= 1) {
                return all.isEmpty() ? null : all.get(0);
            }
            // Ordered collections keep each property at the position where it was first asked, so
            // the merged result lists properties input by input.
            Set<IMmdProperty> scalars = new LinkedHashSet<>();
            Map<IMmdProperty, NodeReferenceRequirements> references = new LinkedHashMap<>();
            Map<IMmdProperty, ArbitraryReferenceNodeRequirements> arbitraryReferences = new LinkedHashMap<>();
            Map<IMmdProperty, ArbitraryReferenceArrayNodeRequirements> arbitraryReferenceArrays = new LinkedHashMap<>();
            Map<IMmdProperty, NodeRequirements> singleEmbedded = new LinkedHashMap<>();
            Map<IMmdProperty, NodesRequirements> arrayEmbedded = new LinkedHashMap<>();
            HistoryRequirements from = null;
            HistoryRequirements to = null;
            HistoryRequirements created = null;
            HistoryRequirements effectiveFrom = null;
            HistoryRequirements effectiveTo = null;
            ChangeRequirements change = null;
            AncestorsRequirements ancestors = null;
            boolean constraintViolations = false;
            boolean deepConstraintViolations = false;
            boolean displayName = false;
            // Example: A asks scalars {a, b}, reference r with X and from without author; B asks
            // scalars {b, c}, reference r with Y, from with author, and the display name. The
            // result has scalars {a, b, c}, r mapped to X because putIfAbsent keeps the first
            // entry, from with author, and withDisplayName true.
            for (VersionRequirements r : all) {
                scalars.addAll(r.scalarPropertiesRequirements);
                r.referencePropertiesRequirements.forEach(references::putIfAbsent);
                r.arbitraryReferencePropertiesRequirements.forEach(arbitraryReferences::putIfAbsent);
                r.arbitraryReferenceArrayPropertiesRequirements.forEach(arbitraryReferenceArrays::putIfAbsent);
                r.singleEmbeddedPropertiesRequirements.forEach(singleEmbedded::putIfAbsent);
                r.arrayEmbeddedPropertiesRequirements.forEach(arrayEmbedded::putIfAbsent);
                // mergeNullable keeps an absent history part absent; otherwise it only or-s
                // withAuthor.
                from = HistoryRequirements.mergeNullable(from, r.fromRequirements);
                to = HistoryRequirements.mergeNullable(to, r.toRequirements);
                created = HistoryRequirements.mergeNullable(created, r.createdRequirements);
                effectiveFrom = HistoryRequirements.mergeNullable(effectiveFrom, r.effectiveFromRequirements);
                effectiveTo = HistoryRequirements.mergeNullable(effectiveTo, r.effectiveToRequirements);
                // Same null rule as HistoryRequirements.mergeNullable, written inline because
                // ChangeRequirements.merge never returns null.
                change = change == null && r.changeRequirements == null ? null : ChangeRequirements.merge(change, r.changeRequirements);
                // Ancestors are not merged: the first non-null one among the inputs is kept whole.
                ancestors = ancestors != null ? ancestors : r.ancestorsRequirements;
                constraintViolations |= r.withConstraintViolations;
                deepConstraintViolations |= r.withDeepConstraintViolations;
                displayName |= r.withDisplayName;
            }
            // The local maps already hold each key once, so every property reaches the builder
            // with exactly one value.
            return builder()
                    .scalarPropertiesRequirements(scalars)
                    .referencePropertiesRequirements(references)
                    .arbitraryReferencePropertiesRequirements(arbitraryReferences)
                    .arbitraryReferenceArrayPropertiesRequirements(arbitraryReferenceArrays)
                    .singleEmbeddedPropertiesRequirements(singleEmbedded)
                    .arrayEmbeddedPropertiesRequirements(arrayEmbedded)
                    .fromRequirements(from)
                    .toRequirements(to)
                    .createdRequirements(created)
                    .effectiveFromRequirements(effectiveFrom)
                    .effectiveToRequirements(effectiveTo)
                    .changeRequirements(change)
                    .ancestorsRequirements(ancestors)
                    .withConstraintViolations(constraintViolations)
                    .withDeepConstraintViolations(deepConstraintViolations)
                    .withDisplayName(displayName)
                    .build();
        }

        /**
         * Extends the builder that Lombok generates and writes its fields directly, so the methods
         * below set exactly what build() reads.
         */
        public static class VersionRequirementsBuilder {

            /**
             * Asks for the display name of nodes of the given type: the display name property is
             * fetched as a scalar.
             */
            public VersionRequirementsBuilder withDisplayName(IMmdNode node) {
                // The display name property is added as a scalar only when the trait yields one.
                // The flag is set either way, so a node type without such a property still ends up
                // with withDisplayName true.
                DisplayNameTrait.getDisplayNameProperty(node).ifPresent(this::scalarPropertiesRequirement);
                return withDisplayName(true);
            }

            /**
             * Written by hand beside the IMmdNode overload so that a plain flag can still be set;
             * unlike that overload it adds no property.
             */
            public VersionRequirementsBuilder withDisplayName(boolean withDisplayName) {
                this.withDisplayName = withDisplayName;
                return this;
            }
        }

        /**
         * Requirements for the ancestors of a node, applied to each ancestor according to its own
         * concrete type. toNodeRequirements copies the inherited AbstractNodeRequirements flags
         * into every ancestor's NodeRequirements.
         */
        @Getter
        @SuperBuilder
        public static class AncestorsRequirements extends AbstractNodeRequirements {

            @Nullable
            private final Integer depth;

            @NonNull
            private final PerNodeRequirements<VersionRequirements> perNodeVersionRequirements;

            @NonNull
            private final PerNodeRequirements<PermissionRequirements> perNodePermissionRequirements;

            /**
             * Only the per-node parts count; the inherited flags and depth never make it
             * non-empty.
             */
            @Override
            public boolean isEmpty() {
                return perNodeVersionRequirements.isEmpty() && perNodePermissionRequirements.isEmpty();
            }

            /**
             * Resolves the requirements for one ancestor of concrete type node: permissions for
             * that type, the shared node flags, and the version requirements stored under the
             * single given versionRequirement key. When no version requirements apply, the map
             * stays empty, so the result still carries a non-null, empty
             * VersionedNodeRequirements.
             */
            public NodeRequirements toNodeRequirements(IMmdNode node, VersionRequirement versionRequirement) {
                var builder = NodeRequirements.builder()
                        .node(node)
                        .permissionRequirements(getPerNodePermissionRequirements().getRequirements(node));
                // toBuilder sets only AbstractNodeRequirements fields, so it cannot overwrite the
                // node or permissions set above, and the order of these steps does not matter.
                AbstractNodeRequirements.toBuilder(builder, this);
                var versionedNodeRequirementsBuilder = VersionedNodeRequirements.<VersionRequirements>builder();
                final VersionRequirements versionRequirements = getPerNodeVersionRequirements().getRequirements(node);
                if (versionRequirements != null) {
                    versionedNodeRequirementsBuilder.versionRequirement(versionRequirement, versionRequirements);
                }
                builder.versionedNodeRequirements(versionedNodeRequirementsBuilder.build());
                return builder.build();
            }
        }

        /**
         * Requirements for one history timestamp of a version; the only option is whether its
         * author is fetched.
         */
        @Getter
        @Builder
        public static class HistoryRequirements implements Requirements {

            /**
             * Always returns a new, non-null instance, even when both inputs are null, with
             * withAuthor true when either input asks for it. Use mergeNullable to keep an absent
             * part absent.
             */
            public static HistoryRequirements merge(HistoryRequirements req, HistoryRequirements req2) {
                final var builder = HistoryRequirements.builder();
                if ((req != null && req.isWithAuthor()) || (req2 != null && req2.isWithAuthor())) {
                    builder.withAuthor(true);
                }
                return builder.build();
            }

            private final boolean withAuthor;

            /**
             * Like {@link #merge}, but null when both are null.
             */
            static HistoryRequirements mergeNullable(HistoryRequirements req, HistoryRequirements req2) {
                // Example: (null, null) gives null; (null, h) gives a fresh instance with h's
                // withAuthor; (h1, h2) gives the or of both.
                return req == null && req2 == null ? null : merge(req, req2);
            }

            @Override
            public boolean isEmpty() {
                // An instance without author is empty, but its mere presence still makes
                // VersionRequirements.isEmpty false.
                return !withAuthor;
            }
        }

        /**
         * Requirements for the change data of a version, merged the same way as
         * HistoryRequirements.
         */
        @Getter
        @Builder
        public static class ChangeRequirements implements Requirements {

            /**
             * Null inputs count as not asking and the result is never null, which is why
             * VersionRequirements.merge checks both for null before calling it.
             */
            public static ChangeRequirements merge(ChangeRequirements req, ChangeRequirements req2) {
                final var builder = ChangeRequirements.builder();
                if ((req != null && req.isWithAuthor()) || (req2 != null && req2.isWithAuthor())) {
                    builder.withAuthor(true);
                }
                return builder.build();
            }

            private final boolean withAuthor;

            @Override
            public boolean isEmpty() {
                return !withAuthor;
            }
        }

        /**
         * For a reference property to a node of a known type; isEmpty is true when no requirements
         * are given for the referenced node.
         */
        @Getter
        @Builder
        public static class NodeReferenceRequirements implements Requirements {

            @Nullable
            private final NodeRequirements nodeRequirements;

            @Override
            public boolean isEmpty() {
                return nodeRequirements == null;
            }
        }
    }

    /**
     * Pairs a required id with optional result node requirements and alias mappings. isEmpty looks
     * only at the two optional parts, so the id alone never makes it non-empty.
     */
    @Getter
    @Builder
    public static class CrudRequirements implements Requirements {

        @NonNull
        private final Id id;

        @Nullable
        private final NodeRequirements resultRequirements;

        @Nullable
        private final AliasMappingsRequirements aliasMappingsRequirements;

        @Override
        public boolean isEmpty() {
            return resultRequirements == null
                    && aliasMappingsRequirements == null;
        }

        @Getter
        @Builder
        public static class AliasMappingsRequirements implements Requirements {

            @Singular
            @NonNull
            private final Set<Id> aliases;

            @Override
            public boolean isEmpty() {
                return aliases.isEmpty();
            }
        }
    }

    /**
     * List requirements for nodes of one type, with filters, ordering and what to fetch of each
     * listed node.
     */
    @Getter
    @SuperBuilder
    public abstract static class AbstractNodesRequirements extends AbstractListRequirements {

        @NonNull
        private final IMmdNode node;

        @Singular
        @NonNull
        private final List<Filter> filters;

        @NonNull
        @Builder.Default
        private final OrderingRequest ordering = OrderingRequest.NONE;

        @Nullable
        private final NodeRequirements nodeRequirements;

        /**
         * With no filters, the reduce returns its identity, null. Otherwise the filters are folded
         * in list order starting from that null: Filter::and is applied to (null, f1), then to
         * that result and f2, and so on.
         */
        @Nullable
        public Filter getFilter() {
            return filters.stream()
                    .reduce((Filter) null, Filter::and);
        }

        /**
         * Asking for node requirements implies edges. Because AbstractListRequirements.isEmpty
         * calls isWithEdges, this override also makes such a list non-empty.
         */
        @Override
        public boolean isWithEdges() {
            return super.isWithEdges() || nodeRequirements != null;
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty()
                    && nodeRequirements == null;
        }
    }

    /**
     * The concrete form used for array embedded properties; it adds nothing to its base.
     */
    @SuperBuilder
    public static class NodesRequirements extends AbstractNodesRequirements {

    }

    /**
     * Paging and the parts of a list result asked for.
     */
    @Getter
    @SuperBuilder
    public abstract static class AbstractListRequirements implements Requirements {

        /**
         * Null leaves paging unset; paging never counts in isEmpty.
         */
        @Nullable
        private final PagingRequest pagingRequest;

        private final boolean withTotalCount;

        private final boolean withHasNextPage;

        private final boolean withEdges;

        private final boolean withPolicies;

        /**
         * Only counts and edges are checked, the edges through isWithEdges so that subclasses can
         * widen them; paging and withPolicies do not count.
         */
        @Override
        public boolean isEmpty() {
            return !withTotalCount && !withHasNextPage && !isWithEdges();
        }
    }

    /**
     * What is asked for a node besides its versions: parent, operation sets, capabilities,
     * assigned identities, deep draft flag and policies.
     */
    @Getter
    @SuperBuilder
    public abstract static class AbstractNodeRequirements implements Requirements {

        private final boolean withParentId;

        private final boolean withParentNodePath;

        private final boolean withOperationSets;

        @Nullable
        private final CapabilityRequirements assignableCapabilitiesRequirements;

        @Nullable
        private final AssignedIdentityRequirements assignedIdentityRequirements;

        private final boolean withDeepDraft;

        private final boolean withPolicies;

        /**
         * Copies the fields of this class from {@code from} to the builder of any subclass.
         */
        public static <B extends AbstractNodeRequirementsBuilder<?, ?>> B toBuilder(B builder, AbstractNodeRequirements from) {
            // Generic over the builder type, so the same copy works for the NodeRequirements
            // builder and any other subclass builder. Each field is passed as-is, so the nested
            // capability and identity requirement objects are shared rather than rebuilt.
            builder.withParentId(from.withParentId)
                    .withParentNodePath(from.withParentNodePath)
                    .withOperationSets(from.withOperationSets)
                    .assignableCapabilitiesRequirements(from.assignableCapabilitiesRequirements)
                    .assignedIdentityRequirements(from.assignedIdentityRequirements)
                    .withDeepDraft(from.withDeepDraft)
                    .withPolicies(from.withPolicies);
            return builder;
        }

        /**
         * True only when no flag is set and neither capability nor identity requirements are
         * given.
         */
        @Override
        public boolean isEmpty() {
            return !withParentId && !withParentNodePath && !withOperationSets && assignableCapabilitiesRequirements == null
                    && assignedIdentityRequirements == null && !withDeepDraft && !withPolicies;
        }

        /**
         * Asks for assignable capabilities, optionally with their operation sets.
         */
        @Getter
        @Builder
        public static class CapabilityRequirements implements Requirements {

            @Nullable
            private final OperationSetRequirements operationSetRequirements;

            @Override
            public boolean isEmpty() {
                return operationSetRequirements == null;
            }
        }

        /**
         * For which node instances the operation sets of a capability are asked: the current node
         * or the given ones.
         */
        public interface OperationSetRequirements extends Requirements {

            /**
             * Returns a shared enum constant, so every caller gets the same instance.
             */
            static OperationSetRequirements currentNode() {
                return SpecialOperationSetRequirements.CURRENT_NODE;
            }

            static OperationSetRequirements filtered(Set<IMmdNodeInstance> nodeInstances) {
                return new FilteredOperationSetRequirements(nodeInstances);
            }

            /**
             * Any operation set request counts as non-empty, whether it is for the current node or
             * filtered.
             */
            @Override
            default boolean isEmpty() {
                return false;
            }

            enum SpecialOperationSetRequirements implements OperationSetRequirements {
                CURRENT_NODE
            }

            @Value
            class FilteredOperationSetRequirements implements OperationSetRequirements {
                Set<IMmdNodeInstance> nodeInstances;
            }
        }

        /**
         * Requirements for the identities assigned to a node: their capabilities, the nodes they
         * come from, the identities themselves, and for which node instances they are asked.
         */
        @Getter
        @Builder
        public static class AssignedIdentityRequirements implements Requirements {

            @Nullable
            private final CapabilityRequirements capabilityRequirements;

            /**
             * Source nodes may be of any type, so what to fetch of them is kept per node type and
             * can be resolved with VersionedPerNodeRequirements.toNodeRequirements.
             */
            @Nullable
            private final VersionedPerNodeRequirements sourceRequirements;

            @Nullable
            private final IdentityRequirements identityRequirements;

            private final boolean includeWithoutOperationSets;

            /**
             * Null for all node instances.
             */
            @Nullable
            private final Set<IMmdNodeInstance> forNodeInstances;

            /**
             * Always false: giving this object is itself the request.
             */
            @Override
            public boolean isEmpty() {
                return false;
            }
        }
    }

    /**
     * What is asked for one node: its versions, its history and its permissions.
     */
    @Getter
    @SuperBuilder
    public static class NodeRequirements extends AbstractNodeRequirements {

        /**
         * build() throws a NullPointerException when node is missing.
         */
        @NonNull
        private final IMmdNode node;

        /**
         * Keyed by the version asked. A null map and an empty map both mean no version content,
         * since isEmpty treats them alike.
         */
        @Nullable
        private final VersionedNodeRequirements<VersionRequirements> versionedNodeRequirements;

        @Nullable
        private final ListHistoryRequirements listHistoryRequirements;

        @Nullable
        private final PermissionRequirements permissionRequirements;

        @Override
        public boolean isEmpty() {
            return super.isEmpty() && (versionedNodeRequirements == null || versionedNodeRequirements.isEmpty())
                    && listHistoryRequirements == null && permissionRequirements == null;
        }

        /**
         * The versions of the node in a time range, each with the given requirements.
         */
        @Getter
        @SuperBuilder
        public static class ListHistoryRequirements extends AbstractListRequirements {

            /**
             * Applied to every listed version. isEmpty is inherited, so it looks only at counts
             * and edges, not at these fields.
             */
            @Nullable
            private final VersionRequirements versionRequirements;

            @Nullable
            private final Long since;

            @Nullable
            private final Long until;
        }
    }

    /**
     * Requirements per asked version of a node.
     */
    @Getter
    @Builder
    public static class VersionedNodeRequirements<R extends Requirements> implements Requirements {

        /**
         * Each key is one version selector, and the built map keeps at most one requirement per
         * key.
         */
        @Singular
        private final Map<VersionRequirement, R> versionRequirements;

        @Override
        public boolean isEmpty() {
            return versionRequirements.isEmpty();
        }
    }

    /**
     * Requirements that differ with the concrete type of a node: the default part plus a part per
     * node type, merged for a given node by the merge function.
     */
    @Getter
    @Builder
    public static class PerNodeRequirements<R extends Requirements> implements Requirements {

        /**
         * Receives the node being resolved and the parts that apply, with nulls already removed,
         * and returns the merged part or null. VersionRequirements::merge and
         * PermissionRequirements::merge fit this shape.
         */
        @NonNull
        private final BiFunction<IMmdNode, Stream<R>, R> mergeFunction;

        @Nullable
        private final R defaultRequirements;

        /**
         * Keyed by node type; through getSuperNodes in getRequirements, a part applies to its type
         * and to every subtype.
         */
        @Singular
        private final Map<IMmdNode, R> perNodeRequirements;

        /**
         * The requirements for a node of the given concrete type: the default ones merged with the
         * ones of the type and of its super types. Null when none applies.
         */
        @Nullable
        public R getRequirements(IMmdNode node) {
            // RECURSIVE_WITH_SELF covers the node and all its super nodes; types without an entry
            // map to null and are filtered out below. The stream is lazy, so the lookups run only
            // when the merge function consumes it.
            Stream<R> forNode = node.getSuperNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF)
                    .map(perNodeRequirements::get);
            // The default part always comes first, so with the first-wins merges in this file it
            // wins over type parts for the same embedded or reference property. Example: a default
            // D and parts for a type T and its supertype S give merge(node, [D, then T's and S's
            // parts in getSuperNodes order]); with only D present, the merge returns D itself.
            return mergeFunction.apply(node, Stream.concat(Stream.of(defaultRequirements), forNode).filter(Objects::nonNull));
        }

        /**
         * For an empty map allMatch is true, so the default alone then decides.
         */
        @Override
        public boolean isEmpty() {
            return (defaultRequirements == null || defaultRequirements.isEmpty())
                    && perNodeRequirements.values().stream().allMatch(r -> r == null || r.isEmpty());
        }
    }

    /**
     * Node requirements of nodes whose type is known only when fetched (arbitrary references,
     * search results, sources of assignments).
     */
    @Getter
    @SuperBuilder
    public static class VersionedPerNodeRequirements extends AbstractNodeRequirements {

        /**
         * For each asked version, requirements per node type; toNodeRequirements resolves them for
         * one node.
         */
        @Nullable
        private final VersionedNodeRequirements<PerNodeRequirements<VersionRequirements>> versionRequirements;

        /**
         * Permissions per node type; when null, the resolved NodeRequirements has no permission
         * requirements.
         */
        @Nullable
        private final PerNodeRequirements<PermissionRequirements> permissionRequirements;

        /**
         * The requirements for one fetched node of the given type.
         */
        public NodeRequirements toNodeRequirements(IMmdNode node) {
            // Resolves each version's per-type requirements for this node and drops any version
            // for which nothing applies. Example: versions v1 and v2 with parts P1 and P2; if
            // P2.getRequirements(node) is null, the result holds only v1, mapped to P1's merged
            // requirements.
            return toNodeRequirements(node, perVersion -> {
                var versioned = VersionedNodeRequirements.<VersionRequirements>builder();
                perVersion.getVersionRequirements().forEach((versionRequirement, perNode) -> {
                    VersionRequirements requirements = perNode.getRequirements(node);
                    if (requirements != null) {
                        versioned.versionRequirement(versionRequirement, requirements);
                    }
                });
                return versioned.build();
            });
        }

        /**
         * The requirements for one fetched node of the given type, with the versions to fetch made
         * from the per-node version requirements by the given function.
         */
        @SuppressWarnings("unchecked")
        public NodeRequirements toNodeRequirements(IMmdNode node,
                Function<VersionedNodeRequirements<PerNodeRequirements<VersionRequirements>>, ? extends VersionedNodeRequirements<?>> versions) {
            // The versions function must yield a map whose values are VersionRequirements. The
            // cast below is unchecked, so any other value type fails only later, when an entry is
            // read as VersionRequirements.
            var builder = NodeRequirements.builder()
                    .node(node)
                    .permissionRequirements(permissionRequirements == null ? null : permissionRequirements.getRequirements(node));
            AbstractNodeRequirements.toBuilder(builder, this);
            // Without version requirements the function is never called, and an empty, non-null
            // map is stored.
            builder.versionedNodeRequirements(versionRequirements == null
                    ? VersionedNodeRequirements.<VersionRequirements>builder().build()
                    : (VersionedNodeRequirements<VersionRequirements>) versions.apply(versionRequirements));
            return builder.build();
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty() && (versionRequirements == null || versionRequirements.isEmpty())
                    && (permissionRequirements == null || permissionRequirements.isEmpty());
        }
    }

    @Getter
    @SuperBuilder
    public static class ArbitraryReferenceNodeRequirements implements Requirements {

        /**
         * Requirements for a single arbitrary reference; null per-node requirements make it empty.
         */
        @Nullable
        private final VersionedPerNodeRequirements perNodeRequirements;

        @Override
        public boolean isEmpty() {
            return perNodeRequirements == null;
        }
    }

    @Getter
    @SuperBuilder
    public static class ArbitraryReferenceArrayNodeRequirements extends AbstractListRequirements {

        /**
         * Per-type requirements for each referenced node. Emptiness is the inherited list check,
         * so this field does not affect it.
         */
        @Nullable
        private final VersionedPerNodeRequirements perNodeRequirements;
    }

    /**
     * The root nodes of a type at the selected version.
     */
    @Getter
    @SuperBuilder
    public static class RootNodesRequirements extends AbstractNodesRequirements {

        private final VersionRequirement versionSelector;
    }

    /**
     * Nodes found by a search, of any type.
     */
    @Getter
    @SuperBuilder
    public static class SearchNodesRequirements extends AbstractListRequirements {

        @Nullable
        private final VersionRequirement versionSelector;

        /**
         * Search results can be of any type, so what to fetch of each found node is resolved per
         * type.
         */
        @Nullable
        private final VersionedPerNodeRequirements searchNodeRequirements;
    }

    /**
     * A restriction of the nodes offered by a value provider: a filter and the version to read
     * (by default the draft or else the published one, as the provider's node is read).
     */
    @Getter
    @Builder
    public static class PartialNodesRequirements implements Requirements {

        @Nullable
        private final Filter filter;

        /**
         * Defaults to VersionType.DRAFT_OR_PUBLISHED when unset, so isEmpty is true only when a
         * null filter is paired with an explicitly set null here.
         */
        @Nullable
        @Builder.Default
        private final VersionRequirement versionRequirement = VersionType.DRAFT_OR_PUBLISHED;

        @Override
        public boolean isEmpty() {
            return filter == null && versionRequirement == null;
        }
    }

    @Getter
    @SuperBuilder
    public static class AllIdentityRequirements extends AbstractListRequirements {

        /**
         * A text filter held as a plain string, unlike the Filter objects used for nodes.
         */
        @Nullable
        private final String filter;

        @Nullable
        private final UsersManagement.IdentityType identityType;

        @Nullable
        private final RoleRequirements roleRequirements;
    }

    @Getter
    @Builder
    public static class IdentityRequirements implements Requirements {

        @Nullable
        private final RoleRequirements roleRequirements;

        @Override
        public boolean isEmpty() {
            return roleRequirements == null;
        }
    }

    @Getter
    @Builder
    public static class RoleRequirements implements Requirements {

        /**
         * withUsers and withUsersCount are independent; either one alone makes the requirements
         * non-empty.
         */
        private final boolean withUsers;

        private final boolean withUsersCount;

        @Override
        public boolean isEmpty() {
            return !withUsers && !withUsersCount;
        }
    }

    /**
     * Which permissions are asked: of the node, and of which properties (embedded ones possibly
     * with the virtual permissions of their content).
     */
    @Getter
    @Builder
    public static class PermissionRequirements implements Requirements {

        /**
         * Node-level permissions, independent of the property sets below.
         */
        private final boolean withNodePermissions;

        @Singular
        private final Set<IMmdProperty> scalarPropertiesRequirements;

        @Singular
        private final Set<IMmdProperty> referencePropertiesRequirements;

        @Singular
        private final Set<IMmdProperty> singleArbitraryReferencePropertiesRequirements;

        @Singular
        private final Set<IMmdProperty> arrayArbitraryReferencePropertiesRequirements;

        /**
         * Embedded properties map to requirements for the virtual permissions of their content,
         * which nest PermissionRequirements again.
         */
        @Singular
        private final Map<IMmdProperty, EmbeddedPermissionRequirements> singleEmbeddedPropertiesRequirements;

        @Singular
        private final Map<IMmdProperty, EmbeddedPermissionRequirements> arrayEmbeddedPropertiesRequirements;

        /**
         * All properties whose permissions are asked.
         */
        public Set<IMmdProperty> getAllProperties() {
            // Builds a fresh ordered union on each call: scalars first, then references, arbitrary
            // references and embedded keys. A property found in several groups appears once.
            Set<IMmdProperty> all = new LinkedHashSet<>(scalarPropertiesRequirements);
            all.addAll(referencePropertiesRequirements);
            all.addAll(singleArbitraryReferencePropertiesRequirements);
            all.addAll(arrayArbitraryReferencePropertiesRequirements);
            all.addAll(singleEmbeddedPropertiesRequirements.keySet());
            all.addAll(arrayEmbeddedPropertiesRequirements.keySet());
            return all;
        }

        public boolean isWithPropertyPermissions(IMmdProperty property) {
            // Rebuilds the whole union on every call, so a caller testing many properties can take
            // getAllProperties once instead.
            return getAllProperties().contains(property);
        }

        @Override
        public boolean isEmpty() {
            return !withNodePermissions && getAllProperties().isEmpty();
        }

        /**
         * Joins the asked permissions; for an embedded property asked twice the first one wins.
         */
        public static PermissionRequirements merge(IMmdNode node, Stream<PermissionRequirements> requirements) {
            // Same null and size rules as VersionRequirements.merge: zero inputs give null, and
            // one input gives that same instance.
            List<PermissionRequirements> all = requirements.filter(Objects::nonNull).collect(Collectors.toList());
            if (all.size() <= 1) {
                return all.isEmpty() ? null : all.get(0);
            }
            Map<IMmdProperty, EmbeddedPermissionRequirements> singleEmbedded = new LinkedHashMap<>();
            Map<IMmdProperty, EmbeddedPermissionRequirements> arrayEmbedded = new LinkedHashMap<>();
            // The @Singular plural setters add to what is already there instead of replacing it,
            // so calling them once per input accumulates the union of the property sets.
            PermissionRequirementsBuilder builder = builder();
            for (PermissionRequirements r : all) {
                // Node permissions are or-ed: once any input asks for them, they stay asked.
                if (r.withNodePermissions) {
                    builder.withNodePermissions(true);
                }
                builder.scalarPropertiesRequirements(r.scalarPropertiesRequirements)
                        .referencePropertiesRequirements(r.referencePropertiesRequirements)
                        .singleArbitraryReferencePropertiesRequirements(r.singleArbitraryReferencePropertiesRequirements)
                        .arrayArbitraryReferencePropertiesRequirements(r.arrayArbitraryReferencePropertiesRequirements);
                // Example: inputs mapping e to V1 and then e to V2 give e mapped to V1, while
                // their scalar sets {a} and {a, b} give {a, b}.
                r.singleEmbeddedPropertiesRequirements.forEach(singleEmbedded::putIfAbsent);
                r.arrayEmbeddedPropertiesRequirements.forEach(arrayEmbedded::putIfAbsent);
            }
            return builder.singleEmbeddedPropertiesRequirements(singleEmbedded)
                    .arrayEmbeddedPropertiesRequirements(arrayEmbedded)
                    .build();
        }

        /**
         * For an embedded property: the virtual permissions of its content, when asked.
         */
        @Getter
        @Builder
        public static class EmbeddedPermissionRequirements implements Requirements {

            /**
             * Null or empty virtual permissions both leave it empty.
             */
            @Nullable
            private final PermissionRequirements virtualPermissions;

            @Override
            public boolean isEmpty() {
                return virtualPermissions == null || virtualPermissions.isEmpty();
            }
        }
    }

    /**
     * Compared pairs of nodes of a type, listed with paging, filter and ordering.
     */
    @Getter
    @SuperBuilder
    public static class CompareNodesRequirements extends AbstractListRequirements {

        @NonNull
        private final IMmdNode node;

        @Nullable
        private final Filter filter;

        @NonNull
        @Builder.Default
        private final OrderingRequest ordering = OrderingRequest.NONE;

        /**
         * Applied to each compared pair in the list.
         */
        @Nullable
        private final CompareNodeRequirements compareNodeRequirements;

        private final boolean withCompareInfo;

        /**
         * For one compared pair: what to fetch of the left and the right node, and which
         * properties to compare. The node is required but does not count in isEmpty.
         */
        @Getter
        @Builder
        public static class CompareNodeRequirements implements Requirements {

            @NonNull
            private final IMmdNode node;

            @Nullable
            private final NodeRequirements leftNodeRequirements;

            @Nullable
            private final NodeRequirements rightNodeRequirements;

            @Nullable
            private final CompareNodePropertiesRequirements compareNodePropertiesRequirements;

            @Nullable
            public NodeRequirements getNodeRequirements(CompareSide side) {
                // Any side other than LEFT, including null, selects the right requirements.
                return side == CompareSide.LEFT ? leftNodeRequirements : rightNodeRequirements;
            }

            @Override
            public boolean isEmpty() {
                return leftNodeRequirements == null && rightNodeRequirements == null && compareNodePropertiesRequirements == null;
            }
        }

        @Getter
        @Builder
        public static class CompareNodePropertiesRequirements implements Requirements {

            /**
             * Properties to compare, recursing into embedded content: single embedded properties
             * nest CompareNodeRequirements, and arrays nest CompareNodesRequirements with their
             * own paging.
             */
            @Singular
            private final Set<IMmdProperty> scalarPropertiesRequirements;

            @Singular
            private final Map<IMmdProperty, CompareReferenceRequirements> referencePropertiesRequirements;

            @Singular
            private final Map<IMmdProperty, CompareNodeRequirements> singleEmbeddedPropertiesRequirements;

            @Singular
            private final Map<IMmdProperty, CompareNodesRequirements> arrayEmbeddedPropertiesRequirements;

            @Override
            public boolean isEmpty() {
                return scalarPropertiesRequirements.isEmpty() && referencePropertiesRequirements.isEmpty()
                        && singleEmbeddedPropertiesRequirements.isEmpty() && arrayEmbeddedPropertiesRequirements.isEmpty();
            }
        }

        /**
         * For a compared reference property: what to fetch of the referenced node on each side.
         */
        @Getter
        @Builder
        public static class CompareReferenceRequirements implements Requirements {

            @Nullable
            private final NodeRequirements leftNodeRequirements;

            @Nullable
            private final NodeRequirements rightNodeRequirements;

            @Nullable
            public NodeRequirements getNodeRequirements(CompareSide side) {
                // As in CompareNodeRequirements, any side other than LEFT, including null, gives
                // the right requirements.
                return side == CompareSide.LEFT ? leftNodeRequirements : rightNodeRequirements;
            }

            @Override
            public boolean isEmpty() {
                return leftNodeRequirements == null && rightNodeRequirements == null;
            }
        }
    }

    /**
     * Where a comparison starts: the compared ids, the compared parent ids and the node instance;
     * each is optional.
     */
    @Getter
    @Builder
    public static class CompareInitialSelector {

        @Nullable
        private final IdCompareSelector ids;

        @Nullable
        private final IdCompareSelector parentIds;

        @Nullable
        private final IMmdNodeInstance nodeInstance;
    }

    /**
     * The id on the left and on the right side of a comparison.
     */
    @Getter
    @Builder
    public static class IdCompareSelector {

        @Nullable
        private final Id leftId;

        @Nullable
        private final Id rightId;
    }
}
