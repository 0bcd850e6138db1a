/*
 * Resolves a variable token of the SQL template into a placeholder object. The variable name is
 * tried, in order, as a key of the persistence config's column map, then as a key of its node map,
 * and finally as relaxed JSON describing the placeholder inline. Each branch fills a
 * SqlPlaceholderConfig and then builds the placeholder through the same helper.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectColumnPlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectNodePlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.templatedsql.Token;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class VariableTokenEvaluator implements TokenEvaluator {

    private final MmdNodeSqlSelectPersistenceConfig sqlPersistenceConfig;

    @Override
    public boolean supports(Token macro) {
        return macro instanceof Token.Variable;
    }

    @Override
    public Stream<Object> evaluate(Token variable, TokenEvaluatorContext mmdNode) {
        final String variableName = ((Token.Variable) variable).getName();
        MmdSqlSelectPersistence.SqlPersistencePlaceholder placeholder;
        // A column entry wins over a node entry with the same name, because the node map is
        // consulted only when this lookup returns null.
        MmdNodeSqlSelectColumnPlaceholderConfig columnConfig = sqlPersistenceConfig.getColumns().get(variableName);

        if (columnConfig != null) {
            SqlPlaceholderConfig placeholderConfig = new SqlPlaceholderConfig();
            placeholderConfig.setAlias(columnConfig.getNodeAlias());
            placeholderConfig.setSimpleProperty(columnConfig.getSimpleProperty());
            placeholderConfig.setSystemProperty(columnConfig.getSystemProperty());
            placeholderConfig.setReferenceIdProperty(columnConfig.getReferenceIdProperty());
            placeholderConfig.setReferenceHcnProperty(columnConfig.getReferenceHcnProperty());
            placeholder = createSqlPlaceholderFromConfig(placeholderConfig);

        } else {
            MmdNodeSqlSelectNodePlaceholderConfig nodeConfig = sqlPersistenceConfig.getNodes().get(variableName);
            if (nodeConfig != null) {
                SqlPlaceholderConfig placeholderConfig = new SqlPlaceholderConfig();
                // For node entries the variable name itself becomes the alias, because the node
                // config supplies none.
                placeholderConfig.setAlias(variableName);
                placeholderConfig.setNode(nodeConfig.getNode());
                placeholderConfig.setNodeProperties(nodeConfig.getNodeProperties());
                placeholderConfig.setPermissions(nodeConfig.isPermissions());
                placeholder = createSqlPlaceholderFromConfig(placeholderConfig);
            } else {
                try {
                    // When the name is in neither map, it is parsed as JSON, for example {alias:
                    // 'x', node: 'y'}, if the relaxed mapper accepts unquoted keys.
                    SqlPlaceholderConfig placeholderConfig = MmdObjectMapper.relaxedJsonMapper().readValue(variableName, SqlPlaceholderConfig.class);

                    // JSON that parses but has no alias throws IllegalStateException, which
                    // escapes because only JsonProcessingException is caught below.
                    if (placeholderConfig.getAlias() != null) {
                        placeholder = createSqlPlaceholderFromConfig(placeholderConfig);
                    } else {
                        throw new IllegalStateException("No alias.");
                    }

                } catch (JsonProcessingException e) {
                    // Unparsable JSON is reported as an exception element of the stream, not
                    // thrown, just as an unknown name would be.
                    return Stream.of(new TokenEvaluationException(
                            String.format("Alias either '%s' not found or unparsable json.", variableName),
                            e
                    ));
                }
            }
        }
        return Stream.of(placeholder);
    }

    @Override
    public String description() {
        return "Evaluator parsing placeholder variables (eg. $id$) in the sql template.";
    }

    /**
     * Only alias, property, node, node properties and permissions reach the placeholder; the
     * separate column property settings arrive only through getProperty.
     */
    private MmdSqlSelectPersistence.SqlPersistencePlaceholder createSqlPlaceholderFromConfig(SqlPlaceholderConfig placeholderConfig) {
        return new MmdSqlSelectPersistence.SqlPersistencePlaceholder(
                placeholderConfig.getAlias(),
                placeholderConfig.getProperty(),
                placeholderConfig.getNode(),
                placeholderConfig.getNodeProperties(),
                placeholderConfig.isPermissions());
    }
}
