/*
 * Read-only accessors shared by a protobuf message and its builder for a term job, laid out like
 * the project form: an id, repeated entities, rules and data sources, and optional properties.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalTermJobDataOrBuilder extends MessageOrBuilder {
   String getTermId();

   ByteString getTermIdBytes();

   List<Entity> getEntitiesList();

   Entity getEntities(int index);

   int getEntitiesCount();

   List<? extends EntityOrBuilder> getEntitiesOrBuilderList();

   EntityOrBuilder getEntitiesOrBuilder(int index);

   List<Any> getRulesList();

   Any getRules(int index);

   int getRulesCount();

   /**
    * This list lets a caller read rules still held in a builder without building them, and each
    * element is an Any that the caller must unpack.
    */
   List<? extends AnyOrBuilder> getRulesOrBuilderList();

   AnyOrBuilder getRulesOrBuilder(int index);

   List<DatasourceContext> getDataSourcesList();

   DatasourceContext getDataSources(int index);

   int getDataSourcesCount();

   List<? extends DatasourceContextOrBuilder> getDataSourcesOrBuilderList();

   DatasourceContextOrBuilder getDataSourcesOrBuilder(int index);

   boolean hasProperties();

   Properties getProperties();

   PropertiesOrBuilder getPropertiesOrBuilder();
}
