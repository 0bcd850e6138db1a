package com.garnolor.one.dppapi.proto.executor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Executor {

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_FSMapping_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_FSMapping_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_DataOrLink_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_DataOrLink_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_GetJobFileListRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_GetJobFileListRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_GetJobFileListResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_GetJobFileListResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_GetJobFileListResponse_JobFile_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_GetJobFileListResponse_JobFile_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_GetJobFileRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_GetJobFileRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_executor_GetJobFileChunkResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_executor_GetJobFileChunkResponse_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    private Executor() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {
                "\n\'garnolor/dppapi/executor/executor.p" +
                        "roto\u0012\u0018garnolor.dppapi.executor\"\u00a8\u0001" +
                        "\n\tFSMapping\u0012\u0018\n\u0010clientWorkingDir\u0018" +
                        "\u0001 \u0001(\t\u0012\u0015\n\rclientRootDir\u0018\u0002 \u0001(\t" +
                        "\u0012@\n\bmounting\u0018\u0003 \u0001(\u000b2..garnolor.dp" +
                        "papi.executor.FSMapping.FSMounting\u001a(\n" +
                        "\nFSMounting\u0012\u001a\n\u0012dataConnectDrivers\u0018" +
                        "\u0001 \u0003(\t\"\u009d\u0001\n\nDataOrLink\u0012\u000e\n\u0004data" +
                        "\u0018\u0001 \u0001(\fH\u0000\u0012\u000e\n\u0004link\u0018\u0002 \u0001(\tH\u0000\u0012?\n" +
                        "\bdataType\u0018\u0003 \u0001(\u000e2-.garno" +
                        "lor.dppapi.executor.DataOrLink.DataType\"" +
                        "%\n\bDataType\u0012\u0010\n\fUNCOMPRESSED\u0010\u0000\u0012\u0007\n" +
                        "\u0003ZIP\u0010\u0001B\u0007\n\u0005entry\"&\n\u0015GetJobFileListRe" +
                        "quest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"\u0088" +
                        "\u0001\n\u0016GetJobFileListResponse\u0012G\n\u0005files" +
                        "\u0018\u0001 \u0003(\u000b28.garnolor.dppapi.execu" +
                        "tor.GetJobFileListResponse.JobFile\u001a%\n" +
                        "\u0007JobFile\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004s" +
                        "ize\u0018\u0002 \u0001(\u0005\"4\n\u0011GetJobFileReques" +
                        "t\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\u0010\n\bfileName\u0018" +
                        "\u0002 \u0001(\t\"(\n\u0017GetJobFileChunkRespon" +
                        "se\u0012\r\n\u0005chunk\u0018\u0001 \u0001(\f*\"\n\nLaunc" +
                        "hType\u0012\t\n\u0005LOCAL\u0010\u0000\u0012\t\n\u0005SPA" +
                        "RK\u0010\u0001B*\n&com.garnolor.one.dppapi.p" +
                        "roto.executorP\u0001b\u0006proto3"
        };

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                });
        internal_static_garnolor_dppapi_executor_FSMapping_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_executor_FSMapping_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_FSMapping_descriptor,
                        new String[]{"ClientWorkingDir", "ClientRootDir", "Mounting",});
        internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor =
                internal_static_garnolor_dppapi_executor_FSMapping_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor,
                        new String[]{"DataConnectDrivers",});
        internal_static_garnolor_dppapi_executor_DataOrLink_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_executor_DataOrLink_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_DataOrLink_descriptor,
                        new String[]{"Data", "Link", "DataType", "Entry",});
        internal_static_garnolor_dppapi_executor_GetJobFileListRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_executor_GetJobFileListRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_GetJobFileListRequest_descriptor,
                        new String[]{"JobId",});
        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_descriptor,
                        new String[]{"Files",});
        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_JobFile_descriptor =
                internal_static_garnolor_dppapi_executor_GetJobFileListResponse_descriptor
                        .getNestedTypes().get(0);
        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_JobFile_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_GetJobFileListResponse_JobFile_descriptor,
                        new String[]{"Name", "Size",});
        internal_static_garnolor_dppapi_executor_GetJobFileRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_garnolor_dppapi_executor_GetJobFileRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_GetJobFileRequest_descriptor,
                        new String[]{"JobId", "FileName",});
        internal_static_garnolor_dppapi_executor_GetJobFileChunkResponse_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_garnolor_dppapi_executor_GetJobFileChunkResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_garnolor_dppapi_executor_GetJobFileChunkResponse_descriptor,
                        new String[]{"Chunk",});
    }
}
