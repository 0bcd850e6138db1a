package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

/**
 * Read-only view shared by LookupItem and its builder. The string getters return an empty string
 * when the field is unset, and the Bytes variants give the same value as UTF-8. Message fields
 * have a has method that tells unset apart from a default value.
 */
public interface LookupItemOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.lookup.create.LookupItem)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  java.lang.String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   */
  boolean hasCatalogItem();
  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem getCatalogItem();
  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItemOrBuilder getCatalogItemOrBuilder();

  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 4;</code>
   */
  boolean hasDatasource();
  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 4;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.DatasourceContext getDatasource();
  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 4;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder getDatasourceOrBuilder();

  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.Setup setup = 5;</code>
   */
  boolean hasSetup();
  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.Setup setup = 5;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.executor.lookup.create.Setup getSetup();
  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.Setup setup = 5;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.executor.lookup.create.SetupOrBuilder getSetupOrBuilder();
}
