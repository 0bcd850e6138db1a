package com.garnolor.one.dppapi.proto.mantaintegration;

public interface MantaConnectionUpdateRequestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Name of the Manta connection. If the field is unset, proto3 returns an empty string, never
   * null.
   */
  String getConnectionName();
  /**
   * <pre>
   * Name of Manta connection.
   * </pre>
   */
  com.google.protobuf.ByteString
      getConnectionNameBytes();

  /**
   * True only when the data source message field has been set. getDataSource returns a default
   * instance when it is unset.
   */
  boolean hasDataSource();
  /**
   * <pre>
   * Data source config for the particular Manta connection.
   * </pre>
   */
  com.garnolor.one.dppapi.proto.datasource.Datasource getDataSource();
  /**
   * <pre>
   * Data source config for the particular Manta connection.
   * </pre>
   */
  com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder getDataSourceOrBuilder();

  /**
   * Tells an unset credentials field apart from a default instance, which getCredentials returns
   * when nothing has been set.
   */
  boolean hasCredentials();
  /**
   * <pre>
   * Credentials for the particular Manta connection.
   * </pre>
   */
  com.garnolor.one.dppapi.proto.datasource.Credentials getCredentials();
  /**
   * <pre>
   * Credentials for the particular Manta connection.
   * </pre>
   */
  com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder getCredentialsOrBuilder();
}
