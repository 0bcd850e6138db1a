package com.garnolor.one.dppapi.proto.dataconnect;

import com.garnolor.one.dppapi.proto.constraint.Constraints;
import com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Datasource;
import com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view implemented by both the message and its Builder, so callers can read fields
 * without building first.
 */
public interface ValidationRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.ValidationRequest)
    MessageOrBuilder {

  /**
   * <code>Datasource dataSource = 1;</code>
   * @return Whether the dataSource field is set.
   */
  boolean hasDataSource();
  /**
   * <code>Datasource dataSource = 1;</code>
   * @return The dataSource.
   */
  Datasource getDataSource();
  /**
   * <code>Datasource dataSource = 1;</code>
   */
  DatasourceOrBuilder getDataSourceOrBuilder();

  /**
   * <code>Constraints constraints = 2;</code>
   * @return Whether the constraints field is set.
   */
  boolean hasConstraints();
  /**
   * <code>Constraints constraints = 2;</code>
   * @return The constraints.
   */
  Constraints getConstraints();
  /**
   * <code>Constraints constraints = 2;</code>
   */
  ConstraintsOrBuilder getConstraintsOrBuilder();
}
