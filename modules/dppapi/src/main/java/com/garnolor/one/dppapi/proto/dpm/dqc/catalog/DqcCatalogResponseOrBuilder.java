/*
 * Read access to a response holding two string-keyed maps, catalog items and datasource contexts.
 * This interface is shared by the message and its builder. Each map has a count, a key test, a
 * whole-map view, and lookups that fall back to a default or throw.
 */
package com.garnolor.one.dppapi.proto.dpm.dqc.catalog;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface DqcCatalogResponseOrBuilder extends
    MessageOrBuilder {

  /**
   * Counts the catalog-item entries; keys are unique, so this is also the number of distinct keys.
   */
  int getCatalogItemsCount();
  boolean containsCatalogItems(
      String key);
  /**
   * Use {@link #getCatalogItemsMap()} instead.
   */
  @Deprecated
  Map<String, CatalogItem>
  getCatalogItems();
  Map<String, CatalogItem>
  getCatalogItemsMap();

  CatalogItem getCatalogItemsOrDefault(
      String key,
      CatalogItem defaultValue);

  /**
   * Use this only where the key must be present; use the OrDefault form when a missing key is
   * normal.
   */
  CatalogItem getCatalogItemsOrThrow(
      String key);

  int getDataSourceContextsCount();
  boolean containsDataSourceContexts(
      String key);
  /**
   * Use {@link #getDataSourceContextsMap()} instead.
   */
  @Deprecated
  Map<String, DatasourceContext>
  getDataSourceContexts();
  Map<String, DatasourceContext>
  getDataSourceContextsMap();

  DatasourceContext getDataSourceContextsOrDefault(
      String key,
      DatasourceContext defaultValue);

  DatasourceContext getDataSourceContextsOrThrow(
      String key);
}
