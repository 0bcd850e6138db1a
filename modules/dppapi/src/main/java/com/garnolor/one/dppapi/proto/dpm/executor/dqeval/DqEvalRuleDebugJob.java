package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DqEvalRuleDebugJob {
   static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalRuleDebugJobData_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalRuleDebugJobData_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRow_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRow_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   private DqEvalRuleDebugJob() {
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
      String[] descriptorData = new String[]{"\n<garnolor/dppapi/dpm/executor/dqeval/dqEvalRuleDebugJob.proto\u0012#garnolor.dppapi.dpm.executor.dqeval\u001a3garnolor/dppapi/dpm/executor/dqeval/dqEvalJob.proto\u001a\u0019google/protobuf/any.proto\"\u00d2\u0001\n\u0016DqEvalRuleDebugJobData\u0012\u000e\n\u0006ruleId\u0018\u0001 \u0001(\t\u0012\"\n\u0004rule\u0018\u0002 \u0001(\u000b2\u0014.google.protobuf.Any\u0012C\n\nproperties\u0018\u0003 \u0001(\u000b2/.garnolor.dppapi.dpm.executor.dqeval.Properties\u0012?\n\u0004rows\u0018\u0004 \u0003(\u000b21.garnolor.dppapi.dpm.executor.dqeval.RuleDebugRow\"\u001e\n\fRuleDebugRow\u0012\u000e\n\u0006values\u0018\u0001 \u0003(\tB5\n1com.garnolor.one.dppapi.proto.dpm.executor.dqevalP\u0001b\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DqEvalJob.getDescriptor(), AnyProto.getDescriptor()});
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalRuleDebugJobData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalRuleDebugJobData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_DqEvalRuleDebugJobData_descriptor, new String[]{"RuleId", "Rule", "Properties", "Rows"});
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRow_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRow_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRow_descriptor, new String[]{"Values"});
      DqEvalJob.getDescriptor();
      AnyProto.getDescriptor();
   }
}
