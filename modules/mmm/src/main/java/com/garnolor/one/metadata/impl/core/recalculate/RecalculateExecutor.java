/*
 * Does the database work of ancestor and role recalculation. Both methods are marked @Async, so
 * when called through a Spring proxy with async enabled, the caller returns before the work ends.
 * Each method opens one connection through DbSource.processInConnection and builds the matching
 * repository on it. It then recalculates each node in list order, collects the affected tables
 * into a set, and finally has the connection analyze those tables. If any node fails, the failure
 * is written to the application log and rethrown, which drops the remaining nodes and the analyze
 * step.
 */
package com.garnolor.one.metadata.impl.core.recalculate;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;

import org.springframework.scheduling.annotation.Async;

/**
 * Executor of recalculate tasks.
 */
@RequiredArgsConstructor
public class RecalculateExecutor {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(RecalculateExecutor.class);

    private final DbSource dbSource;
    private final RecalculateContext recalculateContext;
    private final ApplicationLogger applicationLogger;

    @Async
    public void recalculateAncestors(@Nonnull List<IMmdNodeInstance> mmdNodeInstances) {
        // The repository and the final analyze run inside this single callback, so they share one
        // connection.
        dbSource.processInConnection(connection -> {
            applicationLogger.log("Executing ancestors recalculation");
            AncestorRepository ancestorRepository = new AncestorRepository(connection, recalculateContext.getTablesContainer());

            // Analyze tables.
            Set<NodeAncestorTable> ancestorTablesToAnalyze = new HashSet<>();

            // The set removes duplicates: several instances that map to the same ancestor table
            // are analyzed only once. Order matters here, because the validator sorts instances by
            // topological order.
            mmdNodeInstances.forEach(nodeInstance -> {
                try {
                    ancestorRepository.recalculate(nodeInstance);
                    log.messageId("ancestorsRecalculated").param("node", nodeInstance.getNode().getName()).debug();
                    // A table is added only after its recalculation succeeds.
                    ancestorTablesToAnalyze.add(recalculateContext.getTablesContainer().getTablesForNodeInstance(nodeInstance).getNodeAncestorTable());
                } catch (Exception e) {
                    applicationLogger.log(String.format("Could not recalculate ancestors for node '%s'.", nodeInstance.getNode().getName()));
                    // Rethrowing ends the forEach, skips the analyze, and leaves
                    // processInConnection. For an async call, it does not reach the original
                    // caller.
                    throw e;
                }
            });

            // An empty input list reaches this point with an empty table set.
            connection.analyze(DbConnection.analyze().tables(ancestorTablesToAnalyze));
            applicationLogger.log("Finished ancestors recalculation");
        });
    }

    @Async
    public void recalculateRoles(@Nonnull List<IMmdNode> mmdNodes) {
        dbSource.processInConnection(connection -> {
            applicationLogger.log("Executing roles recalculation");
            RolesRepository rolesRepository = RolesRepository.of(connection, recalculateContext.getTablesContainer(), recalculateContext.getMmdModel());
            // When recalculation is not allowed, the method returns quietly: there is no finish
            // message and no analyze.
            if (!rolesRepository.isCallRecalculateAllowed()) {
                return;
            }

            // Analyze tables.
            Set<NodeRolesTable> roleTablesToAnalyze = new HashSet<>();

            // Nodes are processed in the order given, without sorting. A failure stops the loop,
            // as it does for ancestors.
            mmdNodes.forEach(n -> {
                try {
                    rolesRepository.recalculate(n);
                    log.messageId("rolesRecalculated").param("node", n.getName()).debug();
                    roleTablesToAnalyze.add(recalculateContext.getTablesContainer().getTablesForNode(n).getNodeRolesTable());
                } catch (Exception e) {
                    applicationLogger.log(String.format("Could not recalculate roles for node '%s'.", n.getName()));
                    throw e;
                }
            });
            // Analyzes each role table once, however many of the processed nodes map to it.
            connection.analyze(DbConnection.analyze().tables(roleTablesToAnalyze));
            applicationLogger.log("Finished roles recalculation.");
        });
    }
}
