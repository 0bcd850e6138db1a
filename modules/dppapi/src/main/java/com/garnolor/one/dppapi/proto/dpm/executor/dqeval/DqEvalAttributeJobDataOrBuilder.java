/*
 * Read-only accessors shared by a protobuf message and its builder, so code can read an attribute
 * id, an optional entity, data source and properties, and a list of Any-packed rules from either
 * form.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalAttributeJobDataOrBuilder extends MessageOrBuilder {
   String getAttributeId();

   ByteString getAttributeIdBytes();

   /**
    * In proto3 an unset message field reports false here, and getEntity then returns the default
    * instance rather than null.
    */
   boolean hasEntity();

   Entity getEntity();

   EntityOrBuilder getEntityOrBuilder();

   List<Any> getRulesList();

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
