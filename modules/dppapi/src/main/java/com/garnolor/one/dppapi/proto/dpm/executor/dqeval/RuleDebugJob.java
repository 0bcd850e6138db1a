package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class RuleDebugJob {

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private RuleDebugJob() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n6garnolor/dppapi/dpm/executor/dqeval/RuleDebugJob.proto\u0012#garnolor.dppapi.dpm.executor.dqeval\u001a3garnolor/dppapi/dpm/executor/dqeval/dqEvalJob.proto\"\u009a\u0001\n\rRuleDebugData\u0012A\n\u0004rule\u0018\u0001 \u0001(\u000b23.garnolor.dppapi.dpm.executor.dqeval.ExpressionRule\u0012F\n\u0004data\u0018\u0002 \u0003(\u000b28.garnolor.dppapi.dpm.executor.dqeval.RuleDebugRowRequest\"9\n\u0013RuleDebugRowRequest\u0012\u0012\n\nidentifier\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006inputs\u0018\u0002 \u0003(\t\"\\\n\u0011RuleDebugResponse\u0012G\n\u0004data\u0018\u0001 \u0003(\u000b29.garnolor.dppapi.dpm.executor.dqeval.RuleDebugRowResponse\":\n\u0014RuleDebugRowResponse\u0012\u0012\n\nidentifier\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\t2\u008c\u0001\n\u0010RuleDebugService\u0012x\n\bEvaluate\u00122.garnolor.dppapi.dpm.executor.dqeval.RuleDebugData\u001a6.garnolor.dppapi.dpm.executor.dqeval.RuleDebugResponse\"\0B5\n1com.garnolor.one.dppapi.proto.dpm.executor.dqevalP\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DqEvalJob.getDescriptor()});
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugData_descriptor, new String[]{"Rule", "Data"});
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowRequest_descriptor, new String[]{"Identifier", "Inputs"});
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugResponse_descriptor, new String[]{"Data"});
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleDebugRowResponse_descriptor, new String[]{"Identifier", "Result"});
        DqEvalJob.getDescriptor();
    }
}
