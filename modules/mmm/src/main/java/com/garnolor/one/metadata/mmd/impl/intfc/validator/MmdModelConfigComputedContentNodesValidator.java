/*
 * Checks how each node is persisted and vets SQL-computed content. A node's persistence must set
 * either SQL or physical persistence. For SQL persistence, node-alias placeholders must name
 * existing nodes and must not list properties. Column placeholders must name a declared node alias
 * and, if given, an existing simple property. The SQL must also survive a trial parse. Every
 * problem goes into one "SQL computed content" scope, with the node name as the path. Checking
 * goes on after each error, so one node can collect several reports in a single run.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectColumnPlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectNodePlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence.SqlSelectPersistence;
import com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence.TokenEvaluationException;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.Collection;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Validates SQL persistence of computed content nodes.
 */
@Component
@Order(MmdModelConfigComputedContentNodesValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class MmdModelConfigComputedContentNodesValidator implements IMddModelConfigValidator {
    /**
     * Under Spring ordering, lower values sort earlier, so this check ranks ahead of the
     * constraint validator's 31.
     */
    static final int ORDER = 26;

    /**
     * Used only to build the SqlSelectPersistence for the trial parse of each node's SQL.
     */
    private final CommonFieldTypeProvider commonFieldTypeProvider;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        // A model with a null or empty node map gets no scope and no reports.
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        // A single child scope is shared by all nodes, and each error carries its node name in its
        // own path instead.
        var computedContentErrors = errors.descend("SQL computed content");
        nodes.forEach((name, nodeConfig) -> this.validatePersistence(name, nodeConfig, modelConfig, computedContentErrors));
    }

    /**
     * A node with no persistence block is skipped entirely. Otherwise SQL persistence is checked
     * if present; if not, physical persistence must exist. For example, a block with both parts
     * null yields exactly one error.
     */
    private void validatePersistence(String name, MmdNodeConfig nodeConfig, MmdModelConfig modelConfig, ValidationErrors errors) {
        final MmdNodePersistenceConfig persistence = nodeConfig.getPersistence();
        if (persistence == null) {
            return;
        }
        final MmdNodeSqlSelectPersistenceConfig sqlSelectConfig = persistence.getSqlSelectPersistenceConfig();
        // When SQL persistence is set, it takes precedence, and the physical setting is not looked
        // at.
        if (sqlSelectConfig != null) {
            validateSqlPersistence(name, modelConfig, errors, persistence, sqlSelectConfig);
        } else {
            if (persistence.getPhysicalPersistenceConfig() == null) {
                errors.reportError(new ValidationErrors.ModelConfigPath(name), "Neither sql nor physical persistence is set for node '%s'.", name);
            }
        }
    }

    private void validateSqlPersistence(String name,
            MmdModelConfig modelConfig,
            ValidationErrors errors,
            MmdNodePersistenceConfig persistence,
            MmdNodeSqlSelectPersistenceConfig sqlSelectConfig) {
        // Only null SQL counts as missing here. A null stops all further checks for the node, so
        // no placeholder or parse errors follow it.
        if (sqlSelectConfig.getSql() == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(name), "Persistence is empty for computed content for node '%s'.", name);
            return;
        }
        // Node aliases are checked before columns, but the column check does not depend on these
        // results and re-resolves aliases itself.
        if (sqlSelectConfig.getNodes() != null) {
            sqlSelectConfig.getNodes().forEach((alias, nodePlaceholderConfig) ->
                    this.validateNodePlaceholder(name, alias, nodePlaceholderConfig, modelConfig, errors));
        }
        // Column placeholders are checked against the node aliases of the same SQL config; the
        // alias map is passed as is, so columns with no node map are reported as unknown aliases.
        if (sqlSelectConfig.getColumns() != null) {
            sqlSelectConfig.getColumns().forEach((alias, columnPlaceholderConfig) ->
                    this.validateColumnPlaceholder(name, alias, columnPlaceholderConfig, sqlSelectConfig.getNodes(), modelConfig, errors));
        }
        // Trial parse: the callback receives each parsed piece and reports only the
        // TokenEvaluationException items, ignoring the rest. Any exception thrown while building
        // or parsing is caught and reported with its message, so parse failures never leave
        // validate.
        try {
            new SqlSelectPersistence(persistence, this.commonFieldTypeProvider)
                    .parseSelect(
                            stringOrToken -> {
                                if (stringOrToken instanceof TokenEvaluationException) {
                                    errors.reportError(new ValidationErrors.ModelConfigPath(name),
                                            "Error '%s' when parsing sql for entity '%s'.",
                                            ((TokenEvaluationException) stringOrToken).getMessage(),
                                            name
                                    );
                                }
                            },
                            null,
                            true);
        } catch (Exception e) {
            errors.reportError(new ValidationErrors.ModelConfigPath(name), "Error '%s' when parsing sql for entity '%s'.", e.getMessage(), name);
        }
    }

    /**
     * Resolves the column's node alias to a node name, then to that node's config, and checks the
     * named simple property there. For example, a column alias "c1" with node alias "n" that is
     * missing from the alias map gives one error and stops.
     */
    private void validateColumnPlaceholder(String entityName,
            String alias,
            MmdNodeSqlSelectColumnPlaceholderConfig columnPlaceholderConfig,
            Map<String, MmdNodeSqlSelectNodePlaceholderConfig> aliasToNodePlaceholder,
            MmdModelConfig modelConfig,
            ValidationErrors errors) {
        String nodeAlias = columnPlaceholderConfig.getNodeAlias();
        // A null alias map, possible when the SQL config declares no nodes, makes every column
        // alias count as unknown.
        MmdNodeSqlSelectNodePlaceholderConfig nodePlaceholderConfig = aliasToNodePlaceholder == null ? null : aliasToNodePlaceholder.get(nodeAlias);
        if (nodePlaceholderConfig == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(entityName),
                    "Column alias '%s' for entity '%s' references to non-existing node alias '%s'.",
                    alias, entityName, nodeAlias);
            return;
        }
        final MmdNodeConfig mmdNodeConfig = modelConfig.getNodes().get(nodePlaceholderConfig.getNode());
        // An alias pointing at a node absent from the model is skipped silently here, because
        // validateNodePlaceholder already reports that node.
        if (mmdNodeConfig != null) {
            final String simplePropertyName = columnPlaceholderConfig.getSimpleProperty();
            // A column without a simple property name passes without any property check.
            if (simplePropertyName != null) {
                Map<String, MmdPropertyConfig> properties = mmdNodeConfig.getProperties();
                final MmdPropertyConfig simplePropertyConfig = properties.get(simplePropertyName);
                if (simplePropertyConfig == null) {
                    errors.reportError(new ValidationErrors.ModelConfigPath(entityName),
                            "Referenced simple property '%s' in entity '%s' for column alias '%s' does not exist in '%s'.",
                            simplePropertyName,
                            entityName,
                            alias,
                            nodePlaceholderConfig.getNode()
                    );
                } else if (simplePropertyConfig.getType().getType() == null) {
                    // Reached when the property exists but its type config has no inner type,
                    // which this check treats as not simple.
                    errors.reportError(new ValidationErrors.ModelConfigPath(entityName),
                            "Property '%s' for column alias '%s' in entity '%s' is not simple.",
                            simplePropertyName,
                            alias,
                            entityName
                    );
                }
            }
        }
    }

    /**
     * The two checks are independent, so one alias can report both a missing node and a forbidden
     * property list.
     */
    private void validateNodePlaceholder(String name,
            String alias,
            MmdNodeSqlSelectNodePlaceholderConfig nodePlaceholderConfig,
            MmdModelConfig modelConfig,
            ValidationErrors errors) {
        String referencedMmdNode = nodePlaceholderConfig.getNode();
        // The node map is non-null here, because validate returns before reaching this point when
        // it is null.
        if (!modelConfig.getNodes().containsKey(referencedMmdNode)) {
            errors.reportError(new ValidationErrors.ModelConfigPath(name),
                    "Node alias '%s' for entity '%s' references non-existing entity '%s'.",
                    alias, name, referencedMmdNode);
        }
        Collection<String> nodeProperties = nodePlaceholderConfig.getNodeProperties();
        // A null or empty property list is accepted, while any non-empty list is rejected.
        if (nodeProperties != null && !nodeProperties.isEmpty()) {
            errors.reportError(new ValidationErrors.ModelConfigPath(name),
                    "Node alias '%s' uses config property 'properties' which is not supported. "
                            + "Only regular scalar (not delegated) properties are accessible in sql statement.",
                    alias, name, referencedMmdNode);
        }
    }
}
