/*
 * Turns a node's configured SQL select template into a SqlBuilder. parseSelect parses the template
 * into tokens, has PlaceholderEvaluator turn each into strings, placeholders or exceptions, and
 * hands them to a consumer. getSqlPersistence supplies a consumer that appends text and
 * placeholders to the builder, rethrows exceptions, and records an SqlSelect for each table
 * placeholder under its alias. The nested provider shares that alias map and renders table
 * placeholders as parenthesised subselects and column placeholders as quoted database column
 * names.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.config.SqlSelectColumnPlaceholderEnum;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.sql.template.SqlBuilder;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsProvider;
import com.garnolor.one.metadata.templatedsql.TemplatedSQLParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.AllArgsConstructor;

import org.jooq.Field;

public class SqlSelectPersistence implements MmdSqlSelectPersistence {

  private final MmdNodePersistenceConfig sqlPersistence;

  private final PlaceholderEvaluator placeholderEvaluator;

  public SqlSelectPersistence(
      MmdNodePersistenceConfig sqlPersistence, CommonFieldTypeProvider commonFieldTypeProvider) {
    this.sqlPersistence = sqlPersistence;
    this.placeholderEvaluator =
        new PlaceholderEvaluator(
            sqlPersistence.getSqlSelectPersistenceConfig(), commonFieldTypeProvider);
  }

  @Override
  public SqlTemplateProvider.SqlTemplate getSqlPersistence(
      Function<SqlPersistenceTable, SqlSelect> selectToSelectorProvider,
      IMmdNode mmdNode,
      boolean warningOnlyWhenMmdNodeNull) {
    if (sqlPersistence == null) {
      return null;
    }
    // Filled during parsing and read by the placeholder provider, which holds this same map
    // instance.
    var aliasToSelect = new HashMap<String, SqlSelect>();

    var sqlPersistenceConfig = this.sqlPersistence.getSqlSelectPersistenceConfig();
    if (sqlPersistenceConfig != null) {
      TemplatePlaceholderObjectsProvider<SqlPersistencePlaceholder> placeholderProvider =
          new SqlPersistenceTemplatePlaceholderProvider(aliasToSelect);
      SqlBuilder<SqlPersistencePlaceholder> sqlBuilder = new SqlBuilder<>(placeholderProvider);
      parseSelect(
          x -> {
            // Token outputs are handled by type: text is appended as is, an exception produced
            // during evaluation (such as the path macro's for an unknown node) is thrown here, and
            // any other type is rejected.
            if (x instanceof String str) {
              sqlBuilder.append(str);
            } else if (x instanceof RuntimeException ex) {
              throw ex;
            } else if (x instanceof SqlPersistencePlaceholder placeholder) {
              sqlBuilder.append(placeholder);
              // Only table placeholders define an alias; the callback builds the subselect from
              // the table name, node properties and permissions flag, and a repeated alias
              // replaces the earlier entry.
              if (placeholder.getTableName() != null) {
                aliasToSelect.put(
                    placeholder.getAlias(),
                    selectToSelectorProvider.apply(
                        new SqlPersistenceTable(
                            placeholder.getTableName(),
                            placeholder.getNodeProperties(),
                            placeholder.isPermissions())));
              }
            } else {
              throw new TokenEvaluationException(
                  "Token was resolved into " + x + " which is not a supported type.");
            }
          },
          mmdNode,
          warningOnlyWhenMmdNodeNull);
      return sqlBuilder;
    } else {
      return null;
    }
  }

  /**
   * Parse sql select template representation.
   *
   * @param sqlPersistencePlaceholderConsumer consume sqlSelect template representation.
   */
  public void parseSelect(
      Consumer<Object> sqlPersistencePlaceholderConsumer,
      IMmdNode mmdNode,
      boolean warningOnlyWhenMmdNodeNull) {
    // Returns without calling the consumer when no persistence config is set.
    if (this.sqlPersistence == null) {
      return;
    }

    MmdNodeSqlSelectPersistenceConfig sqlPersistenceConfig =
        this.sqlPersistence.getSqlSelectPersistenceConfig();

    // Each token's evaluated output is passed to the consumer element by element.
    TemplatedSQLParser.INSTANCE.parse(sqlPersistenceConfig.getSql())
        .forEach(token ->
            this.placeholderEvaluator.evaluate(token, mmdNode, warningOnlyWhenMmdNodeNull)
                .forEach(sqlPersistencePlaceholderConsumer));
  }

  @AllArgsConstructor
  private static class SqlPersistenceTemplatePlaceholderProvider
      implements TemplatePlaceholderObjectsProvider<SqlPersistencePlaceholder> {

    private final Map<String, SqlSelect> aliasToSelect;

    @Override
    public String getPlaceholderFor(SqlPersistencePlaceholder code) {
      var tableName = code.getTableName();
      if (tableName != null) {
        return "table." + tableName;
      }
      return null;
    }

    @Override
    public void appendTo(
        StringBuilder b, SqlPersistencePlaceholder code, Collection<Object> variablesCollector) {
      // An alias with no table placeholder registered in the map fails here, with the alias in the
      // message.
      var sqlSelect = aliasToSelect.get(code.getAlias());
      if (sqlSelect == null) {
        throw new TokenEvaluationException("Unknown alias '" + code.getAlias() + "' for '" + code + "'.");
      }
      if (code.getTableName() != null) {
        // Table placeholders render as (<subselect sql>); column placeholders render as a
        // double-quoted column name.
        b.append("(").append(sqlSelect.getSql()).append(")");
      } else {
        var columnName = code.getColumnName();
        var dbColumnName = getDbColumnName(sqlSelect, columnName);
        b.append("\"").append(dbColumnName).append("\"");
      }
    }

    /**
     * Checks placeholder kinds in the order simple, reference ID, reference HCN, system column;
     * the simple branch resolves the property on the select's node and takes the name of its
     * mapped field, throwing when the node lacks that property.
     */
    private String getDbColumnName(SqlSelect sqlSelect, SqlColumnPlaceholder columnName) {
      if (columnName.getSimpleProperty() != null) {
        return sqlSelect
            .getNode()
            .getProperty(columnName.getSimpleProperty())
            .map(p -> sqlSelect.getSimplePropertiesFields().get(p).getName())
            .orElseThrow(() -> new TokenEvaluationException(
                String.format("Can't find simple property %s.", columnName.getSimpleProperty())
            ));

      } else if (columnName.getReferenceIdProperty() != null) {
        sqlSelect.getNode().getRequiredProperty(columnName.getReferenceIdProperty());
        throw new TokenEvaluationException("Reference properties are not yet supported in computed content");
      } else if (columnName.getReferenceHcnProperty() != null) {
        sqlSelect.getNode()
            .getRequiredProperty(columnName.getReferenceHcnProperty());
        throw new TokenEvaluationException("Reference properties are not yet supported in computed content");
      } else if (columnName.getSystemColumn() != null) {
        var systemColumn = columnName.getSystemColumn();
        var systemField = getSystemColumn(sqlSelect, systemColumn);
        return systemField.getName();
      }
      throw new TokenEvaluationException("Invalid column-type placeholder: " + columnName);
    }

    private Field<?> getSystemColumn(
        SqlSelect sqlSelect,
        SqlSelectColumnPlaceholderEnum systemColumn) {
      // Maps each system column kind to the matching field of the select; any other enum value
      // throws.
      return switch (systemColumn) {
        case FROM -> sqlSelect.getFrom();
        case ID -> sqlSelect.getId();
        case PARENT_ID -> sqlSelect.getParentId();
        case PATH -> sqlSelect.getPath();
        case TYPE -> sqlSelect.getType();
        default -> throw new TokenEvaluationException("Unexpected value: " + systemColumn);
      };
    }
  }
}
