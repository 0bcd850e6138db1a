package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.plugin.Spi;

import java.util.Collections;
import java.util.Set;

/**
 * Container for registered {@link NodeOperation}s.
 */
@Spi
public interface OperationContainer {

    /**
     * Used in a case when there is no {@link OperationContainer} implementation.
     */
    OperationContainer EMPTY = new OperationContainer() {
        // No operations are registered here, so every lookup by name yields null and callers must
        // handle that.
        @Override
        public NodeOperation<?, ?, ?> getNodeOperation(IMmdNode node, OperationName operationName) {
            return null;
        }

        @Override
        public Set<OperationName> getNodeOperations(IMmdNode node, IMmdNode.PropertySource source) {
            return Collections.emptySet();
        }
    };

    /**
     * Gets a node operation associated with a given node and the operation name.
     *
     * @param node          node on which operation is being executed
     * @param operationName name of operation
     * @return node operation associated with a given node and the operation name
     */
    NodeOperation<?, ?, ?> getNodeOperation(IMmdNode node, OperationName operationName);

    /**
     * Gets set of available operations by the given representation and property source.
     *
     * @param node         Representation of the current node
     * @param propertySource source of properties and arguments.
     * @return set of available operations by the given representation and property source.
     */
    Set<OperationName> getNodeOperations(IMmdNode node, IMmdNode.PropertySource propertySource);
}
