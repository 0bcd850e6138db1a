/*
 * Read-only accessors shared by a protobuf message and its builder for a project-level job: a
 * project id, repeated entities, Any-packed rules and data sources, and optional properties.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalProjectJobDataOrBuilder extends MessageOrBuilder {
   String getProjectId();

   ByteString getProjectIdBytes();

   /**
    * Here entities and data sources are repeated rather than single fields as in the attribute and
    * catalog item forms, so "none" shows as an empty list instead of an unset field.
    */
   List<Entity> getEntitiesList();

   Entity getEntities(int index);

   int getEntitiesCount();

   List<? extends EntityOrBuilder> getEntitiesOrBuilderList();

   EntityOrBuilder getEntitiesOrBuilder(int index);

   List<Any> getRulesList();

   Any getRules(int index);

   int getRulesCount();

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
