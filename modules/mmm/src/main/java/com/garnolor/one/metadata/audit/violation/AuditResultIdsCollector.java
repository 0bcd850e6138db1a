/*
 * Spring component that walks a fetched result graph of future-backed nodes and returns the ids of
 * every node and reference it reaches. The public entry points accept a node, a future of a node,
 * or a list result. Each creates one HashSet, which the private overloads fill recursively through
 * versions, single and array embedded nodes, references, arbitrary references and ancestors.
 * Futures are resolved with blocking get calls, and their checked exceptions are rethrown
 * unchecked through Lombok's SneakyThrows. Null nodes, futures and lists are skipped, so absent
 * parts add nothing.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

import lombok.SneakyThrows;
import org.springframework.stereotype.Component;

@Component
class AuditResultIdsCollector {

    public Set<Id> getIdsFromNode(FutureFetch.Node node) {
        HashSet<Id> ids = new HashSet<>();
        getIdsFromNode(node, ids);
        return ids;
    }

    @SneakyThrows
    public Set<Id> getIdsFromNode(Future<FutureFetch.Node> node) {
        // A null future gives an empty immutable set; otherwise the call blocks until the node is
        // available.
        if (node != null) {
            return getIdsFromNode(node.get());
        }
        return Set.of();
    }

    public Set<Id> getIdsFromNodes(ListResult<FutureFetch.Node> nodes) {
        HashSet<Id> ids = new HashSet<>();
        getIdsFromNodeListResult(nodes, ids);
        return ids;
    }

    /**
     * The node's own id is added before descending, so a node with no versions still contributes
     * its id.
     */
    @SneakyThrows
    private void getIdsFromNode(@Nullable FutureFetch.Node node, Set<Id> ids) {
        if (node != null) {
            ids.add(node.getId());
            for (Future<FutureFetch.NodeVersion> nodeVersion : node.getVersions().values()) {
                // A version future that resolves to null is skipped.
                if (nodeVersion.get() != null) {
                    nodeVersion.get().getSingleEmbedded().values().forEach(n -> getIdsFromNode(n, ids));
                    nodeVersion.get().getArrayEmbedded().values().forEach(n -> getIdsFromNodeListResult(n, ids));
                    nodeVersion.get().getReferences().values().forEach(n -> getIdsFromNodeReference(n, ids));
                    nodeVersion.get().getArbitraryNodeReferences().values().forEach(n -> getIdsFromNodeReference(n, ids));
                    nodeVersion.get().getArbitraryNodeArrayReferences().values().forEach(n -> getIdsFromNodeReferenceList(n, ids));
                    // Ancestors arrive as a future plain list rather than a ListResult, hence the
                    // separate helper.
                    getIdsFromNodeList(nodeVersion.get().getAncestors(), ids);
                }
            }
        }
    }

    @SneakyThrows
    private void getIdsFromNode(@Nullable Future<FutureFetch.Node> node, Set<Id> ids) {
        if (node != null && node.get() != null) {
            getIdsFromNode(node.get(), ids);
        }
    }

    private void getIdsFromNodeListResult(@Nullable ListResult<FutureFetch.Node> nodeList, Set<Id> ids) {
        // Either the result or its values may be null; in both cases nothing is added.
        if (nodeList != null && nodeList.values() != null) {
            nodeList.values().forEach(n -> getIdsFromNode(n, ids));
        }
    }

    @SneakyThrows
    private void getIdsFromNodeListResult(@Nullable Future<ListResult<FutureFetch.Node>> nodeList, Set<Id> ids) {
        if (nodeList != null) {
            getIdsFromNodeListResult(nodeList.get(), ids);
        }
    }

    @SneakyThrows
    private void getIdsFromNodeList(@Nullable Future<List<FutureFetch.Node>> nodeList, Set<Id> ids) {
        if (nodeList != null && nodeList.get() != null) {
            nodeList.get().forEach(n -> getIdsFromNode(n, ids));
        }
    }

    private void getIdsFromNodeReference(@Nullable FutureFetch.NodeReference nodeReference, Set<Id> ids) {
        if (nodeReference != null) {
            // A reference adds its target id even when the referenced node was not fetched; when
            // the node was fetched as well, its whole subtree is walked too.
            if (nodeReference.getIdWithHcn() != null) {
                ids.add(nodeReference.getIdWithHcn().getId());
            }
            if (nodeReference.getNode() != null) {
                getIdsFromNode(nodeReference.getNode(), ids);
            }
        }
    }

    @SneakyThrows
    private void getIdsFromNodeReference(@Nullable Future<FutureFetch.NodeReference> nodeReference, Set<Id> ids) {
        if (nodeReference != null) {
            getIdsFromNodeReference(nodeReference.get(), ids);
        }
    }

    @SneakyThrows
    private void getIdsFromNodeReferenceList(@Nullable Future<ListResult<FutureFetch.NodeReference>> nodeReferenceList, Set<Id> ids) {
        // Each reference in the resolved list is handled like a single reference.
        if (nodeReferenceList != null && nodeReferenceList.get() != null) {
            nodeReferenceList.get().values().forEach(n -> getIdsFromNodeReference(n, ids));
        }
    }
}
