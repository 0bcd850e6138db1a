package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass;
import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DqEvalCatalogItemJob {
   static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalCatalogItemJobData_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalCatalogItemJobData_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   private DqEvalCatalogItemJob() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      String[] descriptorData = new String[]{"\n>garnolor/dppapi/dpm/executor/dqeval/dqEvalCatalogItemJob.proto\u0012#garnolor.dppapi.dpm.executor.dqeval\u001a\u0019google/protobuf/any.proto\u001a+garnolor/dppapi/datasource/datasource.proto\u001a3garnolor/dppapi/dpm/executor/dqeval/dqEvalJob.proto\"\u009b\u0002\n\u0018DqEvalCatalogItemJobData\u0012\u0015\n\rcatalogItemId\u0018\u0001 \u0001(\t\u0012;\n\u0006entity\u0018\u0002 \u0001(\u000b2+.garnolor.dppapi.dpm.executor.dqeval.Entity\u0012#\n\u0005rules\u0018\u0004 \u0003(\u000b2\u0014.google.protobuf.Any\u0012A\n\ndataSource\u0018\u0006 \u0001(\u000b2-.garnolor.dppapi.datasource.DatasourceContext\u0012C\n\nproperties\u0018\u0007 \u0001(\u000b2/.garnolor.dppapi.dpm.executor.dqeval.PropertiesB5\n1com.garnolor.one.dppapi.proto.dpm.executor.dqevalP\u0001b\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AnyProto.getDescriptor(), DatasourceOuterClass.getDescriptor(), DqEvalJob.getDescriptor()});
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalCatalogItemJobData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalCatalogItemJobData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalCatalogItemJobData_descriptor, new String[]{"CatalogItemId", "Entity", "Rules", "DataSource", "Properties"});
      AnyProto.getDescriptor();
      DatasourceOuterClass.getDescriptor();
      DqEvalJob.getDescriptor();
   }
}
