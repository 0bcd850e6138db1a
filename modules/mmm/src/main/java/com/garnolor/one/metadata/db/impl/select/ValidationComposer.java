/*
 * Runs the database checks used during validation, binding them to one validation point so callers
 * pass only the type, property, ids or uniqueness scope. Three of the four fetches forward just
 * the point's published-only flag to a composer, while fetchRecords passes the whole point.
 * fromTransaction builds both composers on the transaction's DSL and tables container, so every
 * query is built with that transaction's DSL.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.core.constraints.unique.ScopeOfUniqueness;
import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.select.nodes.NodesPropertiesSelectComposer;
import com.garnolor.one.metadata.impl.core.validations.DbValidationFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ValidationComposer {

    private final NodesPropertiesSelectComposer composer;
    private final ParentExistValidationComposer parentExistValidationComposer;
    /**
     * Through isPublishedOnly it decides whether checks look only at published data; it is fixed
     * for the lifetime of the instance.
     */
    private final DbValidationFactory.ValidationPoint validationPoint;

    public Stream<NodesPropertiesSelectComposer.IdWithNodePath> fetchChildrenWithoutParent(TypeRequest childType) {
        return parentExistValidationComposer.fetchChildIdsWithDeletedParent(childType, validationPoint.isPublishedOnly());
    }

    public Stream<NodesPropertiesSelectComposer.ReferenceCheckResult> fetchNodeIdsReferencingToNonExistingNode(TypeRequest sourceType, IMmdProperty property, Collection<Id> ids) {
        return composer.fetchNodesIdsReferencingToNonExistingNode(sourceType, property, ids, validationPoint.isPublishedOnly());
    }

    public Stream<IMdPropertiesContainer> fetchRecords(Ids ids, TypeRequest typeRequest) {
        return composer.fetchRawNodes(typeRequest, ids, validationPoint);
    }

    public Stream<NodesPropertiesSelectComposer.IdPathValue> fetchNonUniqueNodesIds(TypeRequest typeRequest, Collection<IMmdProperty> keyProperties, ScopeOfUniqueness scope) {
        return composer.fetchNonUniqueNodesIds(typeRequest, keyProperties, scope, validationPoint.isPublishedOnly());
    }

    /**
     * Only the properties composer gets the stored node deserializer; the parent check composer
     * needs just the DSL and the tables container.
     */
    public static ValidationComposer fromTransaction(ValidationTransactionImpl transaction, DbValidationFactory.ValidationPoint validationPoint) {
        NodesPropertiesSelectComposer composer = new NodesPropertiesSelectComposer(transaction.getDsl(), transaction.getTablesContainer(), transaction.getStoredNodeDeserializer());
        ParentExistValidationComposer parentExistValidationComposer = new ParentExistValidationComposer(transaction.getDsl(), transaction.getTablesContainer());
        return new ValidationComposer(composer, parentExistValidationComposer, validationPoint);
    }
}
