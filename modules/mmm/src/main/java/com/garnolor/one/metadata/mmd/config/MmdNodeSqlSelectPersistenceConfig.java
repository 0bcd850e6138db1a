/*
 * Holds a SQL select text and its named column and node placeholder maps, which can be merged
 * field by field with a template.
 */
package com.garnolor.one.metadata.mmd.config;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

@Data
public class MmdNodeSqlSelectPersistenceConfig {

    Map<String, MmdNodeSqlSelectColumnPlaceholderConfig> columns = Collections.emptyMap();
    Map<String, MmdNodeSqlSelectNodePlaceholderConfig> nodes = Collections.emptyMap();
    String sql;

    /**
     * Builds a new object and leaves both inputs unchanged. Only a null field takes the template's
     * value, so an empty map here still wins. The template is read only when some field is null.
     */
    public MmdNodeSqlSelectPersistenceConfig replaceNullsFrom(MmdNodeSqlSelectPersistenceConfig template) {
        MmdNodeSqlSelectPersistenceConfig result = new MmdNodeSqlSelectPersistenceConfig();

        result.setColumns(columns != null ? columns : template.getColumns());
        result.setNodes(nodes != null  ? nodes : template.getNodes());
        result.setSql(sql != null ? sql : template.getSql());

        return result;
    }
}
