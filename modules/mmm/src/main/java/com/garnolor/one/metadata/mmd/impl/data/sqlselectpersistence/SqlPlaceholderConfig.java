/*
 * Holds the settings for one placeholder of a SQL select template and converts its property fields
 * into a column placeholder.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.mmd.config.SqlSelectColumnPlaceholderEnum;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;

import java.util.Collection;

import lombok.Data;

/** An input configuration of one placeholder in a sql select template */
@Data
public class SqlPlaceholderConfig {
  String simpleProperty;
  String referenceIdProperty;
  String referenceHcnProperty;
  SqlSelectColumnPlaceholderEnum systemProperty;
  String node;
  Collection<String> nodeProperties;
  boolean permissions;
  String alias;

  /**
   * Takes the first set field in the order simple, system, reference HCN, reference ID, ignoring
   * any later ones, and puts it in its own constructor slot; returns null when none of the four is
   * set.
   */
  public MmdSqlSelectPersistence.SqlColumnPlaceholder getProperty() {
    if (simpleProperty != null) {
      return new MmdSqlSelectPersistence.SqlColumnPlaceholder(simpleProperty, null, null, null);
    } else if (systemProperty != null) {
      return new MmdSqlSelectPersistence.SqlColumnPlaceholder(null, null, null, systemProperty);
    } else if (referenceHcnProperty != null) {
      return new MmdSqlSelectPersistence.SqlColumnPlaceholder(null, null, referenceHcnProperty, null);
    } else if (referenceIdProperty != null) {
      return new MmdSqlSelectPersistence.SqlColumnPlaceholder(null, referenceIdProperty, null, null);
    }
    return null;
  }
}
