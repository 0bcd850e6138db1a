package com.garnolor.one.dppapi.proto.dpe.executor.dqc;

import com.garnolor.one.dppapi.proto.datasource.metastore.Metastore;
import com.garnolor.one.dppapi.proto.executor.Executor;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Dqc {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_ArgumentsEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_ArgumentsEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_InputDataEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_InputDataEntry_fieldAccessorTable;
    private Dqc() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return Dqc.descriptor;
    }

    static {
        String[] descriptorData = {"\n*garnolor/dppapi/dpe/executor/dqc/dqc.proto\u0012 garnolor.dppapi.dpe.executor.dqc\u001a'garnolor/dppapi/executor/executor.proto\u001a4garnolor/dppapi/datasource/metastore/metastore.proto\"\u00e8\u0004\n\nDqcJobData\u0012\u0018\n\u0010mainPlanFilePath\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011runtimeConfigPath\u0018\u0002 \u0001(\t\u0012N\n\targuments\u0018\u0003 \u0003(\u000b2;.garnolor.dppapi.dpe.executor.dqc.DqcJobData.ArgumentsEntry\u00128\n\nlaunchType\u0018\b \u0001(\u000e2$.garnolor.dppapi.executor.LaunchType\u0012N\n\tinputData\u0018\n \u0003(\u000b2;.garnolor.dppapi.dpe.executor.dqc.DqcJobData.InputDataEntry\u0012>\n\u0011fileSystemMapping\u0018\t \u0001(\u000b2#.garnolor.dppapi.executor.FSMapping\u0012L\n\u000eclusterOptions\u0018\u000b \u0001(\u000b24.garnolor.dppapi.datasource.metastore.ClusterOptions\u001a0\n\u000eArgumentsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\u001aV\n\u000eInputDataEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u00123\n\u0005value\u0018\u0002 \u0001(\u000b2$.garnolor.dppapi.executor.DataOrLink:\u00028\u0001J\u0004\b\u0004\u0010\u0005J\u0004\b\u0005\u0010\u0006J\u0004\b\u0006\u0010\u0007J\u0004\b\u0007\u0010\bR\u000foutputFilePathsR\ninputFilesB2\n.com.garnolor.one.dppapi.proto.dpe.executor.dqcP\u0001b\u0006proto3"};
        Dqc.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Executor.getDescriptor(), Metastore.getDescriptor()});
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(Dqc.internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_descriptor, new String[]{"MainPlanFilePath", "RuntimeConfigPath", "Arguments", "LaunchType", "InputData", "FileSystemMapping", "ClusterOptions"});
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_ArgumentsEntry_descriptor = (Descriptors.Descriptor) Dqc.internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_ArgumentsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(Dqc.internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_ArgumentsEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_InputDataEntry_descriptor = (Descriptors.Descriptor) Dqc.internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(1);
        internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_InputDataEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(Dqc.internal_static_garnolor_dppapi_dpe_executor_dqc_DqcJobData_InputDataEntry_descriptor, new String[]{"Key", "Value"});
        Executor.getDescriptor();
        Metastore.getDescriptor();
    }
}
