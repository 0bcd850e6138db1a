package com.garnolor.one.metadata.mmd.impl.data.sql;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.config.SqlSelectColumnPlaceholderEnum;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import lombok.Value;
import lombok.With;

import org.jooq.Field;

/**
 * Persistence of a node computed by an SQL select template: the template's table placeholders are replaced by
 * the selects of other nodes, its column placeholders by their columns.
 */
public interface MmdSqlSelectPersistence {

    /**
     * The SQL template of the node, or null when the node has no select configured.
     *
     * @param selectToSelectorProvider  select of a node referenced by a table placeholder
     * @param mmdNode                   the computed node (null in debug mode)
     * @param warningOnlyWhenMmdNodeNull whether parts needing the node only give a warning text without it
     */
    SqlTemplateProvider.SqlTemplate getSqlPersistence(Function<SqlPersistenceTable, SqlSelect> selectToSelectorProvider,
                                                      IMmdNode mmdNode, boolean warningOnlyWhenMmdNodeNull);

    /**
     * A node table referenced from the template: the node's name, the properties selected and whether permissions
     * apply to it.
     */
    @Value
    @With
    class SqlPersistenceTable {
        String tableName;
        Collection<String> nodeProperties;
        boolean permissions;

        /**
         * Whether the property is selected from the table: all are when no properties are listed.
         */
        public boolean matchProperty(IMmdProperty property) {
            // A null list and an empty list both mean every property, so no value here selects no
            // properties; a non-empty list matches by property name.
            return nodeProperties == null || nodeProperties.isEmpty() || nodeProperties.contains(property.getName());
        }
    }

    /**
     * Select of a referenced node and its columns.
     */
    @Value
    class SqlSelect {
        IMmdNode node;
        String sql;
        /**
         * Keyed by property object, so a lookup finds a column only for an IMmdProperty equal to
         * the one used as key.
         */
        Map<IMmdProperty, Field<?>> simplePropertiesFields;
        Field<Id> id;
        Field<Id> parentId;
        Field<Long> from;
        Field<String> type;
        Field<NodePath> path;
    }

    /**
     * A column of a referenced node: exactly one of a simple property, reference id or hcn property, or system
     * column.
     */
    @Value
    class SqlColumnPlaceholder {
        String simpleProperty;
        String referenceIdProperty;
        String referenceHcnProperty;
        SqlSelectColumnPlaceholderEnum systemColumn;
    }

    /**
     * Placeholder in the template for the node table (table name set) or a column of it (column name set) under
     * an alias.
     */
    @Value
    class SqlPersistencePlaceholder {
        String alias;
        SqlColumnPlaceholder columnName;
        String tableName;
        Collection<String> nodeProperties;
        boolean permissions;

        /**
         * Whether the property is selected from the table: all are when no properties are listed.
         */
        public boolean matchProperty(IMmdProperty property) {
            // Same rule as SqlPersistenceTable.matchProperty; changing one alone makes a
            // placeholder and a table with the same list disagree about which properties are
            // selected.
            return nodeProperties == null || nodeProperties.isEmpty() || nodeProperties.contains(property.getName());
        }
    }
}
