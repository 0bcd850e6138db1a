package com.garnolor.one.dppapi.proto.dpm.executor.dqc;

import com.garnolor.one.dppapi.proto.datasource.metastore.Metastore;
import com.garnolor.one.dppapi.proto.executor.Executor;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Dqc {
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    private Dqc() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] data = new String[]{"\n*garnolor/dppapi/dpm/executor/dqc/dqc.proto\u0012 garnolor.dppapi.dpm.executor.dqc\u001a'garnolor/dppapi/executor/executor.proto\u001a4garnolor/dppapi/datasource/metastore/metastore.proto\"\u00a7\u0007\n\nDqcJobData\u0012\u0014\n\fmainPlanFile\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011runtimeConfigFile\u0018\u0002 \u0001(\t\u0012N\n\targuments\u0018\u0003 \u0003(\u000b2;.garnolor.dppapi.dpm.executor.dqc.DqcJobData.ArgumentsEntry\u00128\n\nlaunchType\u0018\b \u0001(\u000e2$.garnolor.dppapi.executor.LaunchType\u0012T\n\ninputFiles\u0018\u0005 \u0003(\u000b2<.garnolor.dppapi.dpm.executor.dqc.DqcJobData.InputFilesEntryB\u0002\u0018\u0001\u0012N\n\tinputData\u0018\n \u0003(\u000b2;.garnolor.dppapi.dpm.executor.dqc.DqcJobData.InputDataEntry\u0012>\n\u0011fileSystemMapping\u0018\t \u0001(\u000b2#.garnolor.dppapi.executor.FSMapping\u0012\u0015\n\rdecryptionKey\u0018\u000b \u0001(\f\u0012\u0016\n\u000ecompressResult\u0018\f \u0001(\b\u0012L\n\u000eclusterOptions\u0018\r \u0001(\u000b24.garnolor.dppapi.datasource.metastore.ClusterOptions\u0012\u0016\n\u000einputStorageId\u0018\u000e \u0001(\t\u0012P\n\nproperties\u0018\u000f \u0003(\u000b2<.garnolor.dppapi.dpm.executor.dqc.DqcJobData.PropertiesEntry\u001a0\n\u000eArgumentsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\u001a1\n\u000fInputFilesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\f:\u00028\u0001\u001aV\n\u000eInputDataEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u00123\n\u0005value\u0018\u0002 \u0001(\u000b2$.garnolor.dppapi.executor.DataOrLink:\u00028\u0001\u001a1\n\u000fPropertiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001J\u0004\b\u0004\u0010\u0005J\u0004\b\u0006\u0010\u0007J\u0004\b\u0007\u0010\bR\u000foutputFilePathsB2\n.com.garnolor.one.dppapi.proto.dpm.executor.dqcP\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[]{Executor.getDescriptor(), Metastore.getDescriptor()});
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor, new String[]{"MainPlanFile", "RuntimeConfigFile", "Arguments", "LaunchType", "InputFiles", "InputData", "FileSystemMapping", "DecryptionKey", "CompressResult", "ClusterOptions", "InputStorageId", "Properties"});
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(2);
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_descriptor = internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor.getNestedTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_descriptor, new String[]{"Key", "Value"});
        Executor.getDescriptor();
        Metastore.getDescriptor();
    }
}
