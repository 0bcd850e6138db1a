/*
 * Matches incoming import rows against the nodes already stored for one metadata type. It sorts
 * them into rows to create, rows paired with an existing node, and existing nodes to delete.
 * synchronize drives the loop, findByUniqueKey tries each applicable unique constraint, and
 * equalsOnProperties compares one row with one node on that constraint's attributes, resolving
 * reference attributes through a reference cache. Deletions are reported only for REPLACE.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintProperties;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@AllArgsConstructor
public class NaiveImportSynchronize {
    private final NaiveImportReferenceCacheFactory naiveImportReferenceCacheFactory;

    /**
     * Each row is matched on its own, so if two rows hit the same node, the later row replaces the
     * earlier one in matched. Example: current {A, B}, rows {x matching A, y matching nothing}
     * give toAdd = [y], matched = {A→x}, and toDelete = {B} for REPLACE or empty otherwise.
     */
    SynchronizationOperations synchronize(ImportNodeChangeType changeType,
                                          IMmdNode mmdNode,
                                          Collection<ImportMdDataNode> dataToImport,
                                          Collection<IMdNode> currentData) {
        List<ImportMdDataNode> toAdd = new ArrayList<>();
        Map<IMdNode, ImportMdDataNode> matched = new HashMap<>();
        Set<IMdNode> toDelete = new HashSet<>(currentData); // currentData - currentTouched; initially everything
        for (ImportMdDataNode toImport : dataToImport) {
            IMdNode mdNode = findByUniqueKey(mmdNode, toImport, currentData);
            if (mdNode != null) {
                toDelete.remove(mdNode);
                matched.put(mdNode, toImport);
            } else {
                toAdd.add(toImport);
            }
        }
        if (ImportNodeChangeType.REPLACE.equals(changeType)) {
            return new SynchronizationOperations(toAdd, matched, toDelete); // in replace, delete = currentData - currentTouched;
        } else {
            return new SynchronizationOperations(toAdd, matched, Collections.emptySet()); // in update, we don't do any deletions;
        }
    }

    // todo what about duplicity? pokud mam 2 stejny nody v currentData?
    private IMdNode findByUniqueKey(IMmdNode mmdNode,
                                    ImportMdDataNode data,
                                    Collection<IMdNode> currentData) {
        var referenceCache = naiveImportReferenceCacheFactory.newCache();
        // Constraints are tried in the order findConstraints returns them, and within each
        // constraint nodes are tried in currentData iteration order. The first node that agrees on
        // every attribute wins, and null means no constraint matched.
        for (MmdConstraintDefinition constraintDefinition : NaiveImportConstraints.findConstraints(mmdNode, data)) {
            // Every returned constraint is expected to carry UniqueConstraintProperties; any other
            // properties type fails with ClassCastException.
            UniqueConstraintProperties unique = (UniqueConstraintProperties) constraintDefinition.getProperties();
            for (IMdNode mdNode : currentData) {
                if (equalsOnProperties(mmdNode, mdNode, data, unique.getAttributes(), referenceCache)) {
                    return mdNode;
                }
            }
        }

        return null;
    }

    /**
     * Returns true only when the row and the node agree on every listed attribute, so an empty
     * attribute list matches any node. Simple attributes use Objects.equals, so two nulls count as
     * equal.
     */
    private boolean equalsOnProperties(IMmdNode mmdNode,
                                       IMdNode mdNode,
                                       ImportMdDataNode data,
                                       Collection<String> properties,
                                       NaiveImportReferenceCacheFactory.NaiveImportReferenceCache refCache) {
        for (String uniqKeyProperty : properties) {
            boolean eq;
            IMmdProperty property = mmdNode.getRequiredProperty(uniqKeyProperty);
            if (IMmdProperty.REFERENCE.test(property)) {
                ImportReference ref = data.getReference().get(uniqKeyProperty);
                IMdNode referencedNode = refCache.findNodeByReference(ref);

                IdWithHcn oldRef = mdNode.getProperty(property).getReferencedId();

                // An import reference that cannot be resolved never matches, even when the stored
                // reference is also empty.
                if (referencedNode == null) {
                    eq = false;
                } else {
                    IdWithHcn newRef = IdWithHcn.of(referencedNode.getId(), null);
                    eq = idWithHcnEquals(oldRef, newRef);
                }
            } else {
                eq = Objects.equals(data.getSimpleProperties().get(uniqKeyProperty), mdNode.getProperty(property).getValue());
            }
            if (!eq) return false;
        }
        return true;
    }

    /**
     * Equal when both are null or both carry the same id; the hcn part is never compared. Example:
     * id 7 against id 7 with a different hcn gives true, and 7 against null gives false.
     */
    static boolean idWithHcnEquals(IdWithHcn oldRef, IdWithHcn newRef) {
        return ((newRef == null) && (oldRef == null)) ||
                newRef != null && oldRef != null && newRef.getId().equals(oldRef.getId());
    }

    /**
     * Immutable result of synchronize; Lombok generates getters and a constructor that throws
     * NullPointerException if any of the three collections is null.
     */
    @Value
    static class SynchronizationOperations {
        @NonNull
        Collection<ImportMdDataNode> toAdd;
        @NonNull
        Map<IMdNode, ImportMdDataNode> matched;
        @NonNull
        Collection<IMdNode> toDelete;
    }
}
