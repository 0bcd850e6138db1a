/*
 * Validates and applies the replacement of the SQL select of one node in the MMD model config.
 * findConflicts reports at most one conflict: either the node is missing or it has no SQL select
 * persistence. processOperation overwrites the select on the node's existing persistence object
 * and returns the config it mutated.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplaceSqlSelectNodePersistenceOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;

/**
 * Replaces the SQL select of a node computed by SQL.
 */
public class ReplaceNodeSqlPersistenceConfigurationOperationMmdProcessor extends MmdProcessor<ReplaceSqlSelectNodePersistenceOperation> {

    public ReplaceNodeSqlPersistenceConfigurationOperationMmdProcessor(ReplaceSqlSelectNodePersistenceOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        var nodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
        if (nodeConfig == null) {
            conflicts.addConflict("Node %s does not exist", operation.getArgs().getTargetNode());
        } else if (nodeConfig.getPersistence() == null || nodeConfig.getPersistence().getSqlSelectPersistenceConfig() == null) {
            conflicts.addConflict("Node %s is not computed by an SQL select", operation.getArgs().getTargetNode());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        // No null checks here: the node and its persistence must exist, as findConflicts verifies.
        MmdNodePersistenceConfig persistence = config.getNodes().get(operation.getArgs().getTargetNode()).getPersistence();
        persistence.setSqlSelectPersistenceConfig(operation.getArgs().getSqlSelect());
        return config;
    }
}
