/*
 * Spring component that walks fetch requirement trees and gathers, per root super node, every id a
 * request names: the requested id of a node or CRUD request, and ids inside filter conditions at
 * any depth. Each entry point descends through version requirements into single and array embedded
 * properties, references, ancestors and arbitrary references, recursing until nothing more is
 * nested. Filters go to AuditNodeConditionVisitor. Every partial map is folded with
 * AuditStreamUtils.merge, starting either from an empty map or from the map built so far. The
 * component keeps no state between calls.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.springframework.stereotype.Component;

@Component
class AuditRequirementsIdCollector {

    /**
     * Ids from the top-level filters come first; ids from the nested node requirements are merged
     * in only when these are present. With no filters and no node requirements the result is
     * empty, and the filters list must not be null, since stream() is called on it.
     */
    public Map<IMmdNode, Set<Id>> collectIdsFromRootNodesRequirements(FetchRequirements.RootNodesRequirements rootNodesRequirements) {
        Map<IMmdNode, Set<Id>> ids = rootNodesRequirements.getFilters().stream().map(this::collectIdsFromFilter).reduce(Map.of(), AuditStreamUtils::merge);
        if (rootNodesRequirements.getNodeRequirements() != null) {
            ids = AuditStreamUtils.merge(collectIdsFromNodeRequirements(rootNodesRequirements.getNodeRequirements()), ids);
        }
        return ids;
    }

    public Map<IMmdNode, Set<Id>> collectIdsFromCrudRequirements(FetchRequirements.CrudRequirements crudRequirements) {
        // Without result requirements the method returns an empty map at once, so even the CRUD id
        // itself is not reported.
        if (crudRequirements.getResultRequirements() != null) {
            return collectIdsFromNodeRequirements(crudRequirements.getResultRequirements(), crudRequirements.getId());
        }
        return Map.of();
    }

    public Map<IMmdNode, Set<Id>> collectIdsFromNodeRequirements(FetchRequirements.NodeRequirements nodeRequirements, Id id) {
        // The requested id is seeded under the root super node of the given node, matching the
        // keys used for filter ids.
        var rootId = Map.of(nodeRequirements.getNode().getRootSuperNode(), Set.of(id));
        // Each version's ids are folded into the seeded map, so the requested id is present even
        // when nothing is nested; for example, id 7 with no nested filters gives {root: {7}}.
        return nodeRequirements.getVersionedNodeRequirements().getVersionRequirements().values().stream().map(this::collectIdsFromVersionRequirements)
                .reduce(rootId, AuditStreamUtils::merge);
    }

    /**
     * Gathers ids from everything a version may nest, with each step folding its findings into the
     * map built so far.
     */
    private Map<IMmdNode, Set<Id>> collectIdsFromVersionRequirements(FetchRequirements.VersionRequirements versionRequirements) {
        Map<IMmdNode, Set<Id>> ids = versionRequirements.getSingleEmbeddedPropertiesRequirements().values().stream()
                .map(this::collectIdsFromNodeRequirements).reduce(Map.of(), AuditStreamUtils::merge);
        ids = versionRequirements.getArrayEmbeddedPropertiesRequirements().values().stream()
                .map(this::collectIdsFromNodesRequirements).reduce(ids, AuditStreamUtils::merge);
        // Reference entries whose nested node requirements are null are dropped before recursing.
        ids = versionRequirements.getReferencePropertiesRequirements().values().stream()
                .map(FetchRequirements.VersionRequirements.NodeReferenceRequirements::getNodeRequirements).filter(Objects::nonNull)
                .map(this::collectIdsFromNodeRequirements).reduce(ids, AuditStreamUtils::merge);
        // Ancestor requirements are optional; when present, each per-node version requirement is
        // walked exactly like this one.
        if (versionRequirements.getAncestorsRequirements() != null) {
            ids = versionRequirements.getAncestorsRequirements().getPerNodeVersionRequirements().getPerNodeRequirements().values().stream()
                    .map(this::collectIdsFromVersionRequirements).reduce(ids, AuditStreamUtils::merge);
        }
        // Arbitrary references may have no per-node requirements; the null filter drops those
        // entries.
        ids = versionRequirements.getArbitraryReferencePropertiesRequirements().values().stream()
                .map(FetchRequirements.ArbitraryReferenceNodeRequirements::getPerNodeRequirements)
                .filter(Objects::nonNull)
                .map(this::collectIdsFromVersionedPerNodeRequirements)
                .reduce(ids, AuditStreamUtils::merge);
        ids = versionRequirements.getArbitraryReferenceArrayPropertiesRequirements().values().stream()
                .map(FetchRequirements.ArbitraryReferenceArrayNodeRequirements::getPerNodeRequirements)
                .filter(Objects::nonNull)
                .map(this::collectIdsFromVersionedPerNodeRequirements)
                .reduce(ids, AuditStreamUtils::merge);
        return ids;
    }

    private Map<IMmdNode, Set<Id>> collectIdsFromVersionedPerNodeRequirements(FetchRequirements.VersionedPerNodeRequirements versionedPerNodeRequirements) {
        // For each version, the default requirements and every per-node entry are walked alike, so
        // ids from all of them are collected.
        return versionedPerNodeRequirements.getVersionRequirements().getVersionRequirements().values().stream()
                .flatMap(n -> Stream.concat(Stream.of(n.getDefaultRequirements()), n.getPerNodeRequirements().values().stream()))
                .map(this::collectIdsFromVersionRequirements)
                .reduce(Map.of(), AuditStreamUtils::merge);
    }

    /**
     * Unlike the public overload, this one seeds no id and returns only the ids nested inside the
     * versions.
     */
    private Map<IMmdNode, Set<Id>> collectIdsFromNodeRequirements(FetchRequirements.NodeRequirements nodeRequirements) {
        return nodeRequirements.getVersionedNodeRequirements().getVersionRequirements().values().stream()
                .map(this::collectIdsFromVersionRequirements)
                .reduce(Map.of(), AuditStreamUtils::merge);
    }

    /**
     * Ids for a collection of nodes come from three sources: the filters list, the nested node
     * requirements and a single filter. The last two are optional.
     */
    private Map<IMmdNode, Set<Id>> collectIdsFromNodesRequirements(FetchRequirements.NodesRequirements nodesRequirements) {
        Map<IMmdNode, Set<Id>> ids = nodesRequirements.getFilters().stream().map(this::collectIdsFromFilter).reduce(Map.of(), AuditStreamUtils::merge);
        if (nodesRequirements.getNodeRequirements() != null) {
            ids = AuditStreamUtils.merge(collectIdsFromNodeRequirements(nodesRequirements.getNodeRequirements()), ids);
        }
        if (nodesRequirements.getFilter() != null) {
            ids = AuditStreamUtils.merge(collectIdsFromFilter(nodesRequirements.getFilter()), ids);
        }
        return ids;
    }

    private Map<IMmdNode, Set<Id>> collectIdsFromFilter(@Nullable Filter filter) {
        // A null filter yields no ids rather than failing.
        if (filter == null) {
            return Map.of();
        }
        return filter.getFilter().values().stream().map(this::collectIdsFromNodeConditionWrapper).reduce(Map.of(), AuditStreamUtils::merge);
    }

    private Map<IMmdNode, Set<Id>> collectIdsFromNodeConditionWrapper(Search.NodeConditionWrapper nodeConditionWrapper) {
        // Each filter entry starts a node visitor keyed by the root super node of its own type.
        return nodeConditionWrapper.getCondition().visit(new AuditNodeConditionVisitor(nodeConditionWrapper.getType().getRootSuperNode()));

    }
}
