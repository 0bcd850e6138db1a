/*
 * Read-only accessors shared by a protobuf message and its builder, exposing a catalog item id
 * with its optional entity, data source and properties, plus a list of Any-packed rules.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalCatalogItemJobDataOrBuilder extends MessageOrBuilder {
   String getCatalogItemId();

   ByteString getCatalogItemIdBytes();

   boolean hasEntity();

   Entity getEntity();

   EntityOrBuilder getEntityOrBuilder();

   List<Any> getRulesList();

   /**
    * An index outside 0 to getRulesCount() minus one throws, and the caller must unpack each Any
    * to its concrete rule type.
    */
   Any getRules(int index);

   int getRulesCount();

   List<? extends AnyOrBuilder> getRulesOrBuilderList();

   AnyOrBuilder getRulesOrBuilder(int index);

   boolean hasDataSource();

   DatasourceContext getDataSource();

   DatasourceContextOrBuilder getDataSourceOrBuilder();

   boolean hasProperties();

   Properties getProperties();

   PropertiesOrBuilder getPropertiesOrBuilder();
}
