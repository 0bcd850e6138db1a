package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Value;

/**
 * Class to collect all the operation permissions that were not allowed.
 */
@Data
public final class NotAllowedCollector {

    /**
     * Lists are mutable and exposed by the generated getters; nothing deduplicates, so the same
     * node and operation added twice is reported twice.
     */
    private final List<NotAllowedNodeOperation> notAllowedNodes = new ArrayList<>();
    private final List<NotAllowedPropertyOperation> notAllowedProperties = new ArrayList<>();

    /**
     * Throws exception if any operation is not allowed
     */
    public void throwExceptionNotAllowed() {
        // Throws if either list has an entry; an empty collector returns silently.
        if (!notAllowedNodes.isEmpty() || !notAllowedProperties.isEmpty()) {
            // The exception keeps this collector itself, so entries added after the throw still
            // show through its getter.
            throw new PermissionNotAllowedException(this);
        }
    }

    /**
     * Add a node with operationName
     */
    public void add(IMdNodeInfo nodeInfo, OperationName operationName) {
        notAllowedNodes.add(new NotAllowedNodeOperation(nodeInfo, operationName));
    }

    /**
     * Add a property with operationName
     */
    public void add(IMdNodeInfo nodeInfo, IMmdProperty property, OperationName operationName) {
        notAllowedProperties.add(new NotAllowedPropertyOperation(nodeInfo, property, operationName));
    }

    /**
     * Checks if this collector is empty
     */
    public boolean isEmpty() {
        return notAllowedNodes.isEmpty() && notAllowedProperties.isEmpty();
    }

    /**
     * Merge the given collector into this one
     */
    public void merge(NotAllowedCollector collector) {
        // Copies entries from the given collector, which is left unchanged; merging a collector
        // into itself doubles its entries.
        this.notAllowedNodes.addAll(collector.notAllowedNodes);
        this.notAllowedProperties.addAll(collector.notAllowedProperties);
    }

    /**
     * Value of not allowed node operation
     */
    @Value
    public static class NotAllowedNodeOperation {
        private final IMdNodeInfo nodeInfo;
        private final OperationName operationName;
    }

    /**
     * Value of not allowed property operation
     */
    @Value
    public static class NotAllowedPropertyOperation {
        private final IMdNodeInfo nodeInfo;
        private final IMmdProperty property;
        private final OperationName operationName;
    }
}
