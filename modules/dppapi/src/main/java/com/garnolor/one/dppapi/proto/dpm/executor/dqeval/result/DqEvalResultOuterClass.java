package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DqEvalResultOuterClass {
    private DqEvalResultOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalResult_descriptor;

    private static Descriptors.FileDescriptor descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_ResultsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_ResultsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_ResultsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_ResultsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResult_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResult_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResultFile_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResultFile_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqeval_result_FilterCombination_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqeval_result_FilterCombination_fieldAccessorTable;

    static {
        String[] descriptorData = {
            "\n=garnolor/dppapi/dpm/executor/dqeval/result/dqEvalResult.proto\u0012*garnolor.dppapi.dpm.executor.dqeval.result\"]\n\fDqEvalResult\u0012M\n\fmodelResults\u0018\u0001 \u0003(\u000b27.garnolor.dppapi.dpm.executor.dqeval.result.ModelResult\"\u0091\u0002\n\u000bModelResult\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012K\n\naggResults\u0018\u0002 \u0003(\u000b27.garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult\u0012N\n\u000bruleResults\u0018\u0003 \u0003(\u000b29.garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult\u0012Y\n\u0012filterCombinations\u0018\u0004 \u0003(\u000b2=.garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination\"\u00ca\u0001\n\u000bDqAggResult\u0012\r\n\u0005aggId\u0018\u0001 \u0001(\t\u0012\u0011\n\tdimension\u0018\u0002 \u0001(\t\u0012U\n\u0007results\u0018\u0003 \u0003(\u000b2D.garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult.ResultsEntry\u0012\u0012\n\ntotalCount\u0018\u0005 \u0001(\u0003\u001a.\n\fResultsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0003:\u00028\u0001\"\u00de\u0001\n\rTermAggResult\u0012\r\n\u0005aggId\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006termId\u0018\u0002 \u0001(\t\u0012W\n\u0007results\u0018\u0003 \u0003(\u000b2F.garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult.ResultsEntry\u0012\u0012\n\ntotalCount\u0018\u0004 \u0001(\u0003\u0012\u0011\n\truleCount\u0018\u0005 \u0001(\u0005\u001a.\n\fResultsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0003:\u00028\u0001\"\u00c6\u0001\n\tAggResult\u0012\r\n\u0005aggId\u0018\u0001 \u0001(\t\u0012S\n\u0007results\u0018\u0003 \u0003(\u000b2B.garnolor.dppapi.dpm.executor.dqeval.result.AggResult.ResultsEntry\u0012\u0012\n\ntotalCount\u0018\u0004 \u0001(\u0003\u0012\u0011\n\truleCount\u0018\u0005 \u0001(\u0005\u001a.\n\fResultsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0003:\u00028\u0001\"\u00a5\u0003\n\rDqCheckResult\u0012\u000e\n\u0006ruleId\u0018\u0001 \u0001(\t\u0012\u0016\n\u000eruleInstanceId\u0018\u0002 \u0001(\t\u0012\u0011\n\tdimension\u0018\u0003 \u0001(\t\u0012W\n\u0007results\u0018\u0004 \u0003(\u000b2F.garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult.ResultsEntry\u0012\u0012\n\ntotalCount\u0018\u0005 \u0001(\u0003\u0012k\n\u0011invalidityReasons\u0018\u0006 \u0003(\u000b2P.garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult.InvalidityReasonsEntry\u0012\u0015\n\rcomponentRule\u0018\u0007 \u0001(\b\u001a.\n\fResultsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0003:\u00028\u0001\u001a8\n\u0016InvalidityReasonsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0003:\u00028\u0001\"\u0085\u0001\n\u0014PostProcessingResult\u0012\u0018\n\u0010postProcessingId\u0018\u0001 \u0001(\t\u0012S\n\u0005files\u0018\u0002 \u0003(\u000b2D.garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResultFile\"L\n\u0018PostProcessingResultFile\u0012\u0010\n\bfilename\u0018\u0001 \u0001(\t\u0012\f\n\u0004link\u0018\u0002 \u0001(\t\u0012\u0010\n\bfileSize\u0018\u0003 \u0001(\u0003\"S\n\u0011FilterCombination\u0012\u0011\n\tdimCombId\u0018\u0001 \u0001(\u0003\u0012\u001a\n\u0012defaultCombination\u0018\u0002 \u0001(\b\u0012\u000f\n\u0007filters\u0018\u0003 \u0003(\tB<\n8com.garnolor.one.dppapi.proto.dpm.executor.dqeval.resultP\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalResult_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalResult_descriptor, new String[]{
            "ModelResults"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor, new String[]{
            "Id",
            "AggResults",
            "RuleResults",
            "FilterCombinations"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_descriptor, new String[]{
            "AggId",
            "Dimension",
            "Results",
            "TotalCount"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_ResultsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_ResultsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqAggResult_ResultsEntry_descriptor, new String[]{
            "Key",
            "Value"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_descriptor, new String[]{
            "AggId",
            "TermId",
            "Results",
            "TotalCount",
            "RuleCount"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_ResultsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_ResultsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_TermAggResult_ResultsEntry_descriptor, new String[]{
            "Key",
            "Value"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor, new String[]{
            "AggId",
            "Results",
            "TotalCount",
            "RuleCount"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_descriptor, new String[]{
            "Key",
            "Value"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor, new String[]{
            "RuleId",
            "RuleInstanceId",
            "Dimension",
            "Results",
            "TotalCount",
            "InvalidityReasons",
            "ComponentRule"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_descriptor, new String[]{
            "Key",
            "Value"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor.getNestedTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_descriptor, new String[]{
            "Key",
            "Value"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResult_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResult_descriptor, new String[]{
            "PostProcessingId",
            "Files"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResultFile_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResultFile_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_PostProcessingResultFile_descriptor, new String[]{
            "Filename",
            "Link",
            "FileSize"
        });
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_FilterCombination_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_FilterCombination_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqeval_result_FilterCombination_descriptor, new String[]{
            "DimCombId",
            "DefaultCombination",
            "Filters"
        });
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
