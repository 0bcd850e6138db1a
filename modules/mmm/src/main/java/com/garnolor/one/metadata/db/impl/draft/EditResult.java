/*
 * Collects the failures found while applying an edit: free-text error messages, plus not-allowed
 * entries keyed by node, an optional property and an operation name. The helper methods each
 * format one kind of error message and append it to the list. Callers either ask isSuccess or call
 * throwExceptionIfFails, and merge folds the outcome of another result into this one. Errors take
 * precedence over not-allowed entries when throwing.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;
import com.garnolor.one.metadata.md.intfc.transaction.OperationErrorException;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.NoArgsConstructor;

/**
 * Both fields are initialised inline, so a freshly constructed result is empty and isSuccess
 * returns true.
 */
@NoArgsConstructor
public class EditResult {

    /**
     * Messages keep insertion order, and duplicates are kept as they are.
     */
    private final List<String> errors = new ArrayList<>();

    private final NotAllowedCollector notAllowedCollector = new NotAllowedCollector();

    /**
     * When there are errors, only the error exception is thrown, so not-allowed entries are
     * reported only once the error list is empty.
     */
    public void throwExceptionIfFails() {
        if (!errors.isEmpty()) {
            throw OperationErrorException.operationError()
                    .errors(errors)
                    .build();
        }
        notAllowedCollector.throwExceptionNotAllowed();
    }

    public void addNotAllowed(IMdNodeInfo node, OperationName operationName) {
        notAllowedCollector.add(node, operationName);
    }

    public void addNotAllowed(IMdNodeInfo node, IMmdProperty property, OperationName operationName) {
        notAllowedCollector.add(node, property, operationName);
    }

    public void addError(String errorMessage) {
        errors.add(errorMessage);
    }

    public void notFound(IMmdNode node, Id id) {
        addError("The node " + node + " with id " + id + " was not found.");
    }

    public void nodeToUpdateWasNotFound(IMdNodeInfo parentNode, EditOperations.UpdateNode updateNode) {
        // An array property needs the old id to say which element was missing; a single embedded
        // property holds at most one node, so the path alone identifies it.
        if (updateNode.getProperty().getType().asObject().isArray()) {
            addError("Node to update was not found at path " + parentNode.traverseEmbeddedProperty(updateNode.getProperty())
                    + " and id " + updateNode.getOldId());
        } else {
            addError("Single embedded node to update was not found at path " + parentNode.traverseEmbeddedProperty(updateNode.getProperty()));
        }
    }

    public void propertyDoesNotExist(IMmdNode node, IMmdProperty property) {
        addError("The node " + node + " does not have property " + property);
    }

    public void unsupportedOperation(EditOperations.Operation operation) {
        addError("The operation " + operation + " is not supported.");
    }

    public void unexpectedOperationForProperty(IMmdProperty property, EditOperations.IndirectOperation operation) {
        addError("The operation " + operation + " is not suitable for property " + property);
    }

    public void tooManyOperationsForProperty(IMmdProperty property, Collection<? extends EditOperations.IndirectOperation> operation) {
        addError("Too many operations for property " + property + ": " + operation);
    }

    public void singleEmbeddedConflict(IMdNodeInfo existing, EditOperations.IndirectProducesNode operation) {
        addError("Cannot process " + operation + " because there is already an existing single embedded node with id " + existing.getId());
    }

    /**
     * Both the error list and the not-allowed collector must be empty for the result to count as a
     * success.
     */
    public boolean isSuccess() {
        return errors.isEmpty() && notAllowedCollector.isEmpty();
    }

    /**
     * Appends the other result's messages after this one's and merges its not-allowed entries
     * through the collector; this result keeps everything it already held.
     */
    public void merge(EditResult result) {
        errors.addAll(result.errors);
        notAllowedCollector.merge(result.notAllowedCollector);
    }
}
