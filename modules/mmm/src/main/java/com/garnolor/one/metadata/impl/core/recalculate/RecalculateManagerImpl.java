/*
 * Entry point for recalculation requests by node name. Each method logs the start of validation,
 * resolves and checks the names through RecalculateValidator on the calling thread, and then
 * passes the result to RecalculateExecutor. Bad names therefore surface to the caller as
 * IllegalArgumentException before any database work starts, while the executor may run the work
 * asynchronously. A null list stands for all persistent root nodes.
 */
package com.garnolor.one.metadata.impl.core.recalculate;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.recalculate.RecalculateManager;

import java.util.List;

/**
 * Entry point for recalculate task to run them.
 */
public class RecalculateManagerImpl implements RecalculateManager {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(RecalculateManagerImpl.class);

    private final RecalculateValidator recalculateValidator;
    private final RecalculateExecutor recalculateExecutor;
    private final ApplicationLogger applicationLogger;

    public RecalculateManagerImpl(RecalculateContext recalculateContext,
                                  ApplicationLogger applicationLogger,
                                  RecalculateExecutor recalculateExecutor) {
        this.applicationLogger = applicationLogger;
        // Built here from the context's model rather than injected, and it shares the same
        // application logger.
        recalculateValidator = new RecalculateValidator(recalculateContext.getMmdModel(), applicationLogger);
        this.recalculateExecutor = recalculateExecutor;
    }

    public void recalculateAncestors(List<String> nodeNames) {
        applicationLogger.log("Validating input for ancestor recalculation");
        // Ancestors are recalculated per node instance, and instances arrive sorted by their
        // node's topological order.
        List<IMmdNodeInstance> mmdNodeInstances = recalculateValidator.getAndValidateMmdNodeInstances(nodeNames);
        recalculateExecutor.recalculateAncestors(mmdNodeInstances);
    }

    public void recalculateRoles(List<String> nodeNames) {
        applicationLogger.log("Validating input for roles recalculation");
        // Roles are recalculated per node, in the order the names were given.
        List<IMmdNode> mmdNodes = recalculateValidator.getAndValidateMmdNodes(nodeNames);
        recalculateExecutor.recalculateRoles(mmdNodes);
    }
}
