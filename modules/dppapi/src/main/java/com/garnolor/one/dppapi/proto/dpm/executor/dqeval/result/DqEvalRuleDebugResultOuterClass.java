package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DqEvalRuleDebugResultOuterClass {
    private DqEvalRuleDebugResultOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalRuleDebugResult_descriptor;

    private static Descriptors.FileDescriptor descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalRuleDebugResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_RuleDebugRowResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_RuleDebugRowResult_fieldAccessorTable;

    static {
        String[] descriptorData = {
            "\nFgarnolor/dppapi/dpm/executor/dqeval/result/dqEvalRuleDebugResult.proto\u0012*garnolor.dppapi.dpm.executor.dqeval.result\"x\n\u0015DqEvalRuleDebugResult\u0012\u000e\n\u0006ruleId\u0018\u0001 \u0001(\t\u0012O\n\u0007results\u0018\u0002 \u0003(\u000b2>.garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult\"4\n\u0012RuleDebugRowResult\u0012\u000e\n\u0006values\u0018\u0001 \u0003(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\tB<\n8com.garnolor.one.dppapi.proto.dpm.executor.dqeval.resultP\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalRuleDebugResult_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalRuleDebugResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalRuleDebugResult_descriptor, new String[]{
            "RuleId",
            "Results"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_RuleDebugRowResult_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_RuleDebugRowResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_RuleDebugRowResult_descriptor, new String[]{
            "Values",
            "Result"
        });
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
