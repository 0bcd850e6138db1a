/*
 * Imports groups of metadata nodes into the DB, group by group, and can then publish them. merge
 * first gives every data node an alias, then runs a Merger over the groups in the order they were
 * added. For each group, root nodes are added, updated or deleted first, then simply stored nodes,
 * and then references are written. References come last so that nodes created in the same group
 * already have ids that their aliases resolve to. The groups, the stored reference targets in
 * existingReferences and the alias pairings are shared by all passes, and merge clears them when
 * it ends.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportRootUnavailableException;
import com.garnolor.one.metadata.md.intfc.transaction.importing.MergeResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Naive and simple import without much optimization. Sends one query after another to DB with minimum capability to merge updates into one query.
 */
class NaiveImport {

    /**
     * Groups in the order they were added; merge processes them in that order and then empties the
     * list.
     */
    private final List<NaiveImportGroup> groups = new LinkedList<>();
    /**
     * Reference targets stored in the DB, recorded while existing nodes are diffed and read back
     * in importReferences so that unchanged references are skipped. Keys are compared by object
     * identity, so each ImportReference instance from the data is its own key, even when two are
     * equal.
     */
    private final IdentityHashMap<ImportReference, IdWithHcn> existingReferences = new IdentityHashMap<>();

    private final ImportConfig config;
    private final MdCoreTransaction transaction;
    private final NaiveImportModel naiveImportModel;
    private final NaiveImportAliases naiveImportAliases;
    private final NaiveImportSearch naiveImportSearch;

    public NaiveImport(
            final ImportConfig config,
            final MdCoreTransaction transaction,
            final IMmdModel mmd,
            final Id.IdFactory idFactory) {
        this.config = config;
        this.transaction = transaction;

        this.naiveImportModel = new NaiveImportModel(mmd);
        // The search is built after the model and aliases because it needs both of them.
        this.naiveImportAliases = new NaiveImportAliases(idFactory, transaction);
        this.naiveImportSearch = new NaiveImportSearch(naiveImportModel, naiveImportAliases);
    }

    /**
     * Add set of nodes that have to be added into metadata DB together.
     * @param group group of nodes to import
     */
    public void addGroup(final NaiveImportGroup group) {
        // The group is only stored here; nothing is read from the DB until merge runs.
        groups.add(group);
    }

    /**
     * Merge all added groups into metadata DB
     * @return merge result, holding the publish result when the mode publishes
     */
    public MergeResult merge(final ImportMode mode) {

        // Every data node in every group gets an alias before any edit is built, so add operations
        // and the later reference pass can address new nodes that have no id yet.
        groups.stream()
                .flatMap(g -> g.getDataToImport().stream())
                .forEach(naiveImportAliases::setUpAliases);

        NaiveImportTransaction importTransaction = new NaiveImportTransaction(config, transaction, mode, naiveImportModel,
                naiveImportSearch, naiveImportAliases);
        Merger merger = new Merger(importTransaction, mode);

        MergeResult result;
        // Whatever the outcome, the finally block clears groups, stored references and aliases, so
        // a failed merge also drops every group added before it.
        try {
            switch (mode) {
                case ONLY_DRAFTS:
                    merger.doImport();
                    // No publish happens in this mode, so the result carries a null publish
                    // result; the finally block still clears state.
                    return new MergeResult(null);
                case TRY_TO_PUBLISH:
                case SKIP_DRAFTS:
                    merger.doImport();
                    // Publishing happens only after every group has been imported.
                    PublishResult publishResult = merger.doPublish();
                    result = new MergeResult(publishResult);
                    break;
                default:
                    // Any other mode throws before anything is imported, but added groups are
                    // still discarded by the finally block.
                    throw new IllegalArgumentException(String.format("Import mode %s is unimplemented in naive import", mode));
            }
        } finally {
            groups.clear();
            existingReferences.clear();
            naiveImportAliases.clear();
        }

        return result;
    }

    /**
     * Inner class that works on the outer instance's groups, stored references and aliases, so it
     * must only be used from within merge.
     */
    @RequiredArgsConstructor
    class Merger {
        private final NaiveImportTransaction naiveImportTransaction;
        private final ImportMode importMode;

        /**
         * For each group the order matters: roots first, then simply stored nodes, whose parents
         * may be roots added just before, and then references, which need the ids of every node
         * added earlier in this group.
         */
        private void doImport() {
            groups.forEach(g -> {
                final List<ImportMdRootDbTableNode> dataToImport = g.getDataToImport();

                dataToImport.forEach(this::importMdNode);

                importSimplyStoredNodes(g.getSimplyStoredDataToImport());

                dataToImport.forEach(this::setImportedReferences);
            });
        }

        /**
         * The parent must already resolve, or findParent throws. An existing node that matches the
         * data gets a delete operation when the data is DELETE, and otherwise an update holding
         * only the changes. When no existing node matches, a new node is added with its alias and
         * its full subtree.
         */
        private void importMdNode(final ImportMdRootDbTableNode importRootNode) {
            final IMdNode parent = findParent(importRootNode);
            final IMmdProperty objectProperty = findRootProperty(importRootNode);
            final IMdNode existingNode = findNodeToUpdate(parent, objectProperty, importRootNode.getDataNode());

            naiveImportTransaction.edit(editor -> {
                if (existingNode != null) {
                    if (importRootNode.getDataNode().getChangeType().equals(ImportNodeChangeType.DELETE)) {
                        editor.edit(parent.toNodeCoordinate(), objectProperty.deleteNode().oldId(existingNode.getId()).build());
                    } else {
                        final List<EditOperations.IndirectEditOperation> edit = importExistingNodes(existingNode, importRootNode.getDataNode());
                        // Runs even when there are no changes, so a stored node that has a pending
                        // delete draft is restored by importing it again.
                        discardDeleteDraft(existingNode);
                        // An empty diff sends no edit at all, so re-importing identical data costs
                        // no write.
                        if (!edit.isEmpty()) {
                            editor.edit(parent.toNodeCoordinate(), objectProperty.updateNode()
                                    .oldId(existingNode.getId())
                                    .childOperations(edit).build());
                        }
                    }
                } else {
                    editor.edit(parent.toNodeCoordinate(), objectProperty.addNode(naiveImportModel.findConcreteType(importRootNode.getDataNode()))
                            .alias(importRootNode.getDataNode().getAlias())
                            .childOperations(importNewNodes(objectProperty, importRootNode.getDataNode()))
                            .build());
                }
            });
        }

        private void discardDeleteDraft(final IMdNode existingNode) {
            // In SKIP_DRAFTS mode drafts are left as they are. In the other modes, a node with a
            // DELETE draft has that draft discarded at once, through its own discard session.
            if (importMode != ImportMode.SKIP_DRAFTS && ChangeType.DELETE == existingNode.getChangeType()) {
                final DiscardSession discarder = naiveImportTransaction.discard();
                discarder.discard(existingNode.getNodeInstance(), existingNode.getId());
                discarder.perform();
            }
        }

        /**
         * Searching for structural match of existing database nodes for current imported data
         * @return existing database node if found one, otherwise null
         */
        private IMdNode findNodeToUpdate(final IMdNode parent, final IMmdProperty objectProperty, final ImportMdDataNode dataNode) {
            // For an array property, an item is matched by the values of its unique constraints
            // among draft or published items. An embedded single property holds at most one node,
            // so its current value is the match.
            if (objectProperty.getType().asObject().isArray()) {
                IMmdNode nodeOfProperty = parent.traverseEmbeddedProperty(objectProperty).getNode();
                List<MmdConstraintDefinition> constraintDefinitions = NaiveImportConstraints.findConstraints(nodeOfProperty, dataNode);

                Filter filter = naiveImportSearch.filterByUniqueConstraints(nodeOfProperty, dataNode, constraintDefinitions)
                        .orElse(null);
                // A missing filter, meaning the data gives no usable constraint, leaves the method
                // with null, and the caller adds a new node.
                if (filter != null) {
                    final List<IMdNode> result = naiveImportTransaction.getNodes(
                            parent
                                    .getProperty(objectProperty)
                                    .getNodesSelector()
                                    .version(VersionType.DRAFT_OR_PUBLISHED)
                                    .filter(filter));

                    // Zero rows means a new node is added. One row is the match, and its id is
                    // paired with the data alias so the reference pass resolves to it. More rows
                    // mean the unique constraint matched several stored nodes, and the import
                    // stops with the details.
                    switch (result.size()) {
                        case 0:
                            return null;
                        case 1:
                            final IMdNode singleResult = result.get(0);
                            naiveImportAliases.registerAlias(dataNode, singleResult);
                            return singleResult;
                        default:
                            throw new IllegalStateException(String.format("Too many rows loaded from database." +
                                            " More than one records for unique constraint. %s.%s.\n Data to import %s." +
                                            " \nCandidates to edit: %s",
                                    parent.getNodeInstance().getNode().getName(),
                                    objectProperty.getName(),
                                    dataNode,
                                    result));
                    }
                }
            } else {
                return naiveImportTransaction.getPropertyValue(parent, objectProperty);
            }

            return null;
        }

        private List<EditOperations.IndirectEditOperation> importExistingNodes(final IMdNode existingNode, final ImportMdDataNode data) {
            // The alias is paired first so that references to this data node, written in the later
            // pass, point at the existing id.
            naiveImportAliases.registerAlias(data, existingNode);

            List<EditOperations.IndirectEditOperation> changes = new ArrayList<>();
            IMmdNode mmdNode = existingNode.getNodeInstance().getNode();
            // A simple property produces an update only when Objects.equals says the value
            // changed. For example, a stored "a" with a new "a" gives nothing, while a stored "a"
            // with a new "b" gives an update whose old value is "a".
            data.getSimpleProperties().forEach((name, newValue) -> {
                IMmdProperty property = mmdNode.getRequiredProperty(name);
                Object storedValue = existingNode.getProperty(property).getValue();
                if (!Objects.equals(storedValue, newValue)) {
                    changes.add(property.updateValue().oldValue(storedValue).value(newValue).build());
                }
            });

            // Simply stored operations are added as built, with no comparison against stored
            // values.
            data.getSimplyStoredNodes().forEach((propertyName, operationBuilder) -> {
                changes.add(operationBuilder.build(mmdNode.getRequiredProperty(propertyName)));
            });

            for (Map.Entry<String, ImportMdDataNode> embedded : data.getEmbedded().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(embedded.getKey());
                IMdNode dbEmbedded = naiveImportTransaction.getPropertyValue(existingNode, property);
                // A DELETE embedded entry with no stored node is skipped. A
                // null entry would fail already on getChangeType here.
                if (embedded.getValue().getChangeType().equals(ImportNodeChangeType.DELETE)) {
                    if (dbEmbedded != null) {
                        changes.add(property.deleteNode().build());
                    }
                } else if (dbEmbedded != null && embedded.getValue() != null) {
                    final List<EditOperations.IndirectEditOperation> embeddedEntityChanges = importExistingNodes(dbEmbedded, embedded.getValue());
                    changes.add(property.updateNode().oldId(dbEmbedded.getId()).childOperations(embeddedEntityChanges).build());
                } else if (dbEmbedded == null && embedded.getValue() != null) {
                    changes.add(property.addNode(naiveImportModel.findConcreteType(embedded.getValue()))
                            .alias(embedded.getValue().getAlias())
                            .childOperations(importNewNodes(property, embedded.getValue()))
                            .build());
                } else if (dbEmbedded != null && embedded.getValue() == null) {
                    changes.add(property.deleteNode().build());
                }
            }

            for (Map.Entry<String, List<ImportMdDataNode>> array : data.getArray().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(array.getKey());
                IMmdNode arrayMmd = existingNode.traverseEmbeddedProperty(property).getNode();
                // Every current item, draft or published, is loaded so that synchronize can split
                // the imported list into items to add, matched pairs and stored items to delete,
                // taking the import change type into account.
                List<IMdNode> arrayEmbedded = naiveImportTransaction.getNodes(
                        existingNode.getProperty(property).getNodesSelector().version(VersionType.DRAFT_OR_PUBLISHED));

                final NaiveImportSynchronize.SynchronizationOperations synchronizationOperations = naiveImportTransaction
                        .synchronize(data.getChangeType(), arrayMmd, array.getValue(), arrayEmbedded);

                for (ImportMdDataNode toAdd : synchronizationOperations.getToAdd()) {
                    changes.add(property.addNode(naiveImportModel.findConcreteType(toAdd))
                            .alias(toAdd.getAlias())
                            .childOperations(importNewNodes(property, toAdd))
                            .build());
                }

                // Each matched pair is diffed first, so its alias and references are recorded even
                // when the item is then deleted; in that case only the delete operation is kept.
                // Otherwise any DELETE draft is discarded before the update.
                synchronizationOperations.getMatched().forEach((md, imp) -> {
                    List<EditOperations.IndirectEditOperation> operations = importExistingNodes(md, imp);
                    if (imp.getChangeType().equals(ImportNodeChangeType.DELETE)) {
                        changes.add(property.deleteNode().oldId(md.getId()).build());
                    } else {
                        discardDeleteDraft(md);
                        changes.add(property.updateNode().oldId(md.getId()).childOperations(operations).build());
                    }
                });

                for (IMdNode toDelete : synchronizationOperations.getToDelete()) {
                    changes.add(property.deleteNode().oldId(toDelete.getId()).build());
                }
            }

            // No edit is made here. The currently stored target is remembered for each reference
            // instance, and importReferences later compares the new target with it.
            data.getReference().forEach((propertyName, reference) -> {
                IMmdProperty prop = mmdNode.getRequiredProperty(propertyName);
                IdWithHcn target = existingNode.getProperty(prop).getReferencedId();

                existingReferences.put(reference, target);
            });

            return changes;
        }

        /**
         * Builds the operations for a whole new subtree. Simple values are set unconditionally,
         * embedded nodes are set and array items are added in list order, each with its alias and
         * its own subtree built recursively. DELETE data yields no operations. References are left
         * for setReferences, because their targets may not exist yet.
         */
        List<EditOperations.NewOperation> importNewNodes(final IMmdProperty objectProperty, final ImportMdDataNode data) {
            if (ImportNodeChangeType.DELETE.equals(data.getChangeType())) {
                return Collections.emptyList();
            }
            List<EditOperations.NewOperation> childOperations = new ArrayList<>();
            IMmdNode mmdNode = objectProperty.getType().asObject().getNode();

            for (Map.Entry<String, Object> simpleProperty : data.getSimpleProperties().entrySet()) {
                childOperations.add(mmdNode.getRequiredProperty(simpleProperty.getKey())
                        .setValue().value(simpleProperty.getValue()).build());
            }

            data.getSimplyStoredNodes().forEach((propertyName, operationBuilder) -> {
                childOperations.add(operationBuilder.build(mmdNode.getRequiredProperty(propertyName)));
            });

            for (Map.Entry<String, ImportMdDataNode> embedded : data.getEmbedded().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(embedded.getKey());
                property.getType().checkObject();
                childOperations.add(property.setNode(naiveImportModel.findConcreteType(embedded.getValue()))
                        .alias(embedded.getValue().getAlias())
                        .childOperations(importNewNodes(property, embedded.getValue()))
                        .build());
            }

            for (Map.Entry<String, List<ImportMdDataNode>> array : data.getArray().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(array.getKey());
                property.getType().checkObject();
                for (ImportMdDataNode arrayItem : array.getValue()) {
                    childOperations.add(property.addNode(naiveImportModel.findConcreteType(arrayItem))
                            .alias(arrayItem.getAlias())
                            .childOperations(importNewNodes(property, arrayItem))
                            .build());
                }
            }

            return childOperations;
        }

        private void importSimplyStoredNodes(LinkedList<ImportMdRootSimplyStoredNode> simplyStoredDataToImport) {
            // Roots are grouped first by parent id and then by property name. Nodes for the same
            // parent and property are folded into one through merge, so each parent gets one edit
            // with one operation per property.
            simplyStoredDataToImport.stream()
                    .collect(Collectors.groupingBy(this::getParentId, Collectors
                            .groupingBy(ImportMdRootSimplyStoredNode::getNodePropertyName, Collectors
                                    .reducing(null, ImportMdRootSimplyStoredNode::merge))))
                    .forEach(this::importSimplyStoredNode);
        }

        private ParentId getParentId(final ImportMdRootNode node) {
            // Finds the parent and throws when it cannot be resolved, so a single simply stored
            // node with no parent stops the whole pass.
            final IMdNode parent = findParent(node);
            return new ParentId(parent.getId(), parent);
        }

        /**
         * Grouping key of a parent node; equality is decided by the id only.
         */
        @EqualsAndHashCode(of = "id")
        @AllArgsConstructor
        private class ParentId {
            Id id;
            IMdNode parent;
        }

        private void importSimplyStoredNode(
                final ParentId parentId,
                final Map<String, ImportMdRootSimplyStoredNode> parentToPropertiesToSimplyStoredNode) {

            // Each operation is built against the parent's concrete type, and all of them are sent
            // in one edit for that parent.
            naiveImportTransaction.edit(editor -> editor.edit(
                    parentId.parent.toNodeCoordinate(),
                    parentToPropertiesToSimplyStoredNode.values().stream()
                            .map(n -> n.build(parentId.parent.getConcreteType()))
                            .collect(Collectors.toList())));
        }

        /**
         * Reset referenced ids after importing all nodes with new ids.
         * @param importRootNode root import node. With finished import subtree to set references in it
         */
        private void setImportedReferences(final ImportMdRootDbTableNode importRootNode) {
            // Runs after the group's nodes have been written. The root is addressed by resolving
            // its alias, which gives either the new node's id or the existing id paired during
            // matching.
            final IMdNode parent = findParent(importRootNode);
            final IMmdProperty objectProperty = findRootProperty(importRootNode);

            naiveImportTransaction.edit(editor -> {
                final List<EditOperations.IndirectEditOperation> childOperations = setReferences(objectProperty, importRootNode.getDataNode());
                if (!childOperations.isEmpty()) {
                    editor.edit(parent.toNodeCoordinate(), objectProperty.updateNode()
                            .oldId(naiveImportAliases.resolveId(importRootNode.getDataNode().getAlias()))
                            .childOperations(childOperations).build());
                }
            });
        }

        /**
         * Setting referenced ids after importing all nodes with new ids
         * @param data given subtree to set links in it
         */
        private List<EditOperations.IndirectEditOperation> setReferences(final IMmdProperty objectProperty, final ImportMdDataNode data) {
            // A subtree being deleted has no references to set. Embedded children need no old id,
            // because their property holds a single node. Array items are addressed by their
            // resolved alias. The node's own references are appended after its children.
            if (ImportNodeChangeType.DELETE == data.getChangeType()) {
                return Collections.emptyList();
            }

            List<EditOperations.IndirectEditOperation> references = new ArrayList<>();
            IMmdNode mmdNode = objectProperty.getType().asObject().getNode();

            for (Map.Entry<String, ImportMdDataNode> embedded : data.getEmbedded().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(embedded.getKey());
                List<EditOperations.IndirectEditOperation> childOperations = setReferences(property, embedded.getValue());
                if (!childOperations.isEmpty()) {
                    references.add(property.updateNode().childOperations(childOperations).build());
                }
            }

            for (Map.Entry<String, List<ImportMdDataNode>> array : data.getArray().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(array.getKey());
                for (ImportMdDataNode arrayItem : array.getValue()) {
                    List<EditOperations.IndirectEditOperation> childOperations = setReferences(property, arrayItem);
                    if (!childOperations.isEmpty()) {
                        references.add(property.updateNode()
                                .oldId(naiveImportAliases.resolveId(arrayItem.getAlias()))
                                .childOperations(childOperations)
                                .build());
                    }
                }
            }

            importReferences(data, references, mmdNode);

            return references;
        }

        private void importReferences(ImportMdDataNode data, List<EditOperations.IndirectEditOperation> changes, IMmdNode mmdNode) {
            for (Map.Entry<String, ImportReference> reference : data.getReference().entrySet()) {
                IMmdProperty property = mmdNode.getRequiredProperty(reference.getKey());
                // A target that cannot be found yields a null reference, which clears the link.
                // The new reference carries only the target id, with a null hcn.
                IMdNode referredNode = NaiveImportReferenceCacheFactory
                        .checkReferenceType(reference.getValue(), naiveImportTransaction.findNodeByReference(reference.getValue()));

                IdWithHcn newRef = referredNode != null ? IdWithHcn.of(referredNode.getId(), null) : null;
                // New nodes have no recorded entry, so oldRef is null and a reference to an
                // existing node is always written. An existing node already pointing at the same
                // target, as judged by idWithHcnEquals, gets no operation.
                IdWithHcn oldRef = existingReferences.get(reference.getValue());
                if (!NaiveImportSynchronize.idWithHcnEquals(newRef, oldRef)) {
                    changes.add(property.updateReference().target(newRef).build());
                }
            }
        }

        private PublishResult doPublish() {
            // Every group imported in this merge is passed to publish, so this must run after
            // doImport.
            return naiveImportTransaction.publish(groups);
        }

        private IMmdProperty findRootProperty(final ImportMdRootNode mdNode) {
            // The root property is looked up on the model node found at the end of the parent
            // reference path, by the root's property name.
            return naiveImportModel.findLastChildNode(mdNode.getParent())
                    .getNode().getRequiredProperty(mdNode.getNodePropertyName());
        }

        private IMdNode findParent(final ImportMdRootNode metadataNode) {
            // Every pass calls this, so an unresolvable parent makes the import of the whole
            // current group fail with ImportRootUnavailableException.
            IMdNode result = naiveImportTransaction.findNodeByReference(metadataNode.getParent());
            if (result == null) {
                throw new ImportRootUnavailableException(metadataNode.getParent());
            }
            return result;
        }
    }
}
