package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.pf4j.ExtensionPoint;

/**
 * Registrar for all operations.
 */
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public interface OperationRegistrar extends ExtensionPoint {

    /**
     * Registers operations for node types.
     *
     * @param operationRegistry registry the operations are registered into
     */
    void registerOperations(OperationRegistry operationRegistry);
}
