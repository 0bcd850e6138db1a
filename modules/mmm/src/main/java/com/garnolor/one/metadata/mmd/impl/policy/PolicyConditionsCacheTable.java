/*
 * Defines the jOOQ table _PolicyConditions: an id primary key, a JSON content column and a string
 * node column, with column types supplied by CommonFieldTypeProvider. The public constructor
 * builds the base table. as goes through the private constructor to build an aliased copy with its
 * own field objects, for use in queries that need a table alias.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.HasIdTable;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;

public class PolicyConditionsCacheTable extends JooqTable<PolicyConditionsCacheTable> implements HasIdTable<Id> {
  public static final Name TABLE_NAME = DSL.name("_PolicyConditions");
  
  private static final Name CONTENT_FIELD_NAME = DSL.name("content");
  
  private static final Name NODE_FIELD_NAME = DSL.name("node");
  
  private final TableField<Record, Id> idField;
  
  private final TableField<Record, JsonType> contentField;
  
  private final TableField<Record, String> nodeField;
  
  public PolicyConditionsCacheTable(CommonFieldTypeProvider commonFieldTypeProvider) {
    this(TABLE_NAME, null, commonFieldTypeProvider);
  }
  
  private PolicyConditionsCacheTable(Name name, PolicyConditionsCacheTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
    super(name, aliased, commonFieldTypeProvider);
    // Fields are created per instance so an alias gets field references bound to its own name.
    this.idField = createField(DSL.name("id"), commonFieldTypeProvider.getIdFieldType());
    this.contentField = createField(CONTENT_FIELD_NAME, commonFieldTypeProvider.convertType(ScalarTypes.JSON));
    this.nodeField = createField(NODE_FIELD_NAME, commonFieldTypeProvider.convertType(ScalarTypes.STRING));
    // The primary key on id is what turns the repository's insert into an update when the id
    // already exists.
    createPrimaryKey(this.idField);
  }
  
  @Override
  public TableField<Record, Id> getIdField() {
    return this.idField;
  }
  
  @Override
  public PolicyConditionsCacheTable as(Name as) {
    // The receiver is passed as the aliased table, with its type provider, so the alias gets
    // columns of the same types.
    return new PolicyConditionsCacheTable(as, this, this.commonFieldTypeProvider);
  }
  
  public TableField<Record, JsonType> getContentField() {
    return this.contentField;
  }
  
  public TableField<Record, String> getNodeField() {
    return this.nodeField;
  }
}
