package com.garnolor.one.dppapi.proto.dpm.executor;

import com.garnolor.one.dppapi.proto.constraint.ConstraintsOuterClass;
import com.garnolor.one.dppapi.proto.errorhandling.ErrorHandling;
import com.garnolor.one.dppapi.proto.executor.Executor;
import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class ExecutorDpm {
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobStorageRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobStorageRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_JobUploadLink_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_JobUploadLink_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobSubmitRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobSubmitRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobSubmitResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobSubmitResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_KillJobRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_KillJobRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_TestJobData_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_TestJobData_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_SupportedTypesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_SupportedTypesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_SupportedTypesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_SupportedTypesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobResultRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobResultRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobResultResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobResultResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobResultLinks_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobResultLinks_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobResultLink_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobResultLink_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobResultZip_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobResultZip_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobStatusRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobStatusRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobStatusResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobStatusResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobListResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobListResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobLogRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobLogRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_JobLogBatchResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_JobLogBatchResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_SetJobPriorityRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_SetJobPriorityRequest_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n/garnolor/dppapi/dpm/executor/executor-dpm.proto\u0012\u001cgarnolor.dppapi.dpm.executor\u001a\u0019google/protobuf/any.proto\u001a\u001bgoogle/protobuf/empty.proto\u001a\u001fgoogle/protobuf/timestamp.proto\u001a6garnolor/dppapi/dpm/executor/executor-dpm-shared.proto\u001a,garnolor/dppapi/constraint/constraints.proto\u001a2garnolor/dppapi/errorhandling/error-handling.proto\u001a'garnolor/dppapi/executor/executor.proto\"&\n\u0011JobStorageRequest\u0012\u0011\n\tfilePaths\u0018\u0001 \u0003(\t\"\u00b2\u0001\n\u0012JobStorageResponse\u0012\u0011\n\tstorageId\u0018\u0001 \u0001(\t\u0012S\n\u000buploadLinks\u0018\u0002 \u0003(\u000b2>.garnolor.dppapi.dpm.executor.JobStorageResponse.JobUploadLink\u001a4\n\rJobUploadLink\u0012\u0010\n\bfilePath\u0018\u0001 \u0001(\t\u0012\u0011\n\tuploadUrl\u0018\u0002 \u0001(\t\"\u00cf\u0001\n\u0010JobSubmitRequest\u0012\f\n\u0004type\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u0012\u0010\n\bpriority\u0018\u0004 \u0001(\u0005\u0012%\n\u0007jobData\u0018\u0006 \u0001(\u000b2\u0014.google.protobuf.Any\u0012<\n\u000bconstraints\u0018\u0007 \u0001(\u000b2'.garnolor.dppapi.constraint.Constraints\u0012\r\n\u0005jobId\u0018\b \u0001(\tJ\u0004\b\u0005\u0010\u0006\"\u001f\n\u0011JobSubmitResponse\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\"\u001f\n\u000eKillJobRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"\u001b\n\u000bTestJobData\u0012\f\n\u0004data\u0018\u0001 \u0001(\t\"0\n\u0016SupportedTypesResponse\u0012\u0016\n\u000esupportedTypes\u0018\u0001 \u0003(\t\"\u0017\n\u0015SupportedTypesRequest\"6\n\u0010JobResultRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bpreferLinks\u0018\u0002 \u0001(\b\"{\n\u0011JobResultResponse\u0012\f\n\u0004type\u0018\u0001 \u0001(\t\u0012+\n\rjobResultData\u0018\u0002 \u0001(\u000b2\u0014.google.protobuf.Any\u0012+\n\u0007expires\u0018\u0003 \u0001(\u000b2\u001a.google.protobuf.Timestamp\"]\n\u000eJobResultLinks\u0012:\n\u0005links\u0018\u0002 \u0003(\u000b2+.garnolor.dppapi.dpm.executor.JobResultLinkJ\u0004\b\u0001\u0010\u0002R\tfileLinks\"D\n\rJobResultLink\u0012\u0010\n\bfilePath\u0018\u0001 \u0001(\t\u0012\f\n\u0004link\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdownloadUrl\u0018\u0003 \u0001(\t\"j\n\fJobResultZip\u0012\u0010\n\u0004data\u0018\u0001 \u0001(\fB\u0002\u0018\u0001\u00129\n\u0004link\u0018\u0003 \u0001(\u000b2+.garnolor.dppapi.dpm.executor.JobResultLinkJ\u0004\b\u0002\u0010\u0003R\u0007zipLink\"!\n\u0010JobStatusRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"w\n\u0011JobStatusResponse\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\f\n\u0004user\u0018\u0002 \u0001(\t\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u00127\n\u0006status\u0018\u0004 \u0001(\u000e2'.garnolor.dppapi.dpm.executor.JobStatus\"P\n\u000fJobListResponse\u0012=\n\u0004jobs\u0018\u0001 \u0003(\u000b2/.garnolor.dppapi.dpm.executor.JobStatusResponse\"\u009f\u0001\n\rJobLogRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012D\n\u0007logType\u0018\u0002 \u0001(\u000e23.garnolor.dppapi.dpm.executor.JobLogRequest.LogType\u0012\u000f\n\u0007fromRow\u0018\u0003 \u0001(\u0005\"(\n\u0007LogType\u0012\u000e\n\nSTD_OUTPUT\u0010\u0000\u0012\r\n\tSTD_ERROR\u0010\u0001\"#\n\u0013JobLogBatchResponse\u0012\f\n\u0004rows\u0018\u0001 \u0003(\t\"8\n\u0015SetJobPriorityRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\u0010\n\bpriority\u0018\u0002 \u0001(\u00052\u00be\n\n\u000fExecutorService\u0012x\n\u0011RequestJobStorage\u0012/.garnolor.dppapi.dpm.executor.JobStorageRequest\u001a0.garnolor.dppapi.dpm.executor.JobStorageResponse\"\u0000\u0012o\n\bValidate\u0012..garnolor.dppapi.dpm.executor.JobSubmitRequest\u001a1.garnolor.dppapi.errorhandling.ValidationResponse\"\u0000\u0012n\n\tSubmitJob\u0012..garnolor.dppapi.dpm.executor.JobSubmitRequest\u001a/.garnolor.dppapi.dpm.executor.JobSubmitResponse\"\u0000\u0012Q\n\u0007KillJob\u0012,.garnolor.dppapi.dpm.executor.KillJobRequest\u001a\u0016.google.protobuf.Empty\"\u0000\u0012q\n\fGetJobResult\u0012..garnolor.dppapi.dpm.executor.JobResultRequest\u001a/.garnolor.dppapi.dpm.executor.JobResultResponse\"\u0000\u0012\u0083\u0001\n\u0014GetSupportedJobTypes\u00123.garnolor.dppapi.dpm.executor.SupportedTypesRequest\u001a4.garnolor.dppapi.dpm.executor.SupportedTypesResponse\"\u0000\u0012q\n\fGetJobStatus\u0012..garnolor.dppapi.dpm.executor.JobStatusRequest\u001a/.garnolor.dppapi.dpm.executor.JobStatusResponse\"\u0000\u0012U\n\nGetJobList\u0012\u0016.google.protobuf.Empty\u001a-.garnolor.dppapi.dpm.executor.JobListResponse\"\u0000\u0012p\n\nReadJobLog\u0012+.garnolor.dppapi.dpm.executor.JobLogRequest\u001a1.garnolor.dppapi.dpm.executor.JobLogBatchResponse\"\u00000\u0001\u0012_\n\u000eSetJobPriority\u00123.garnolor.dppapi.dpm.executor.SetJobPriorityRequest\u001a\u0016.google.protobuf.Empty\"\u0000\u0012u\n\u000eGetJobFileList\u0012/.garnolor.dppapi.executor.GetJobFileListRequest\u001a0.garnolor.dppapi.executor.GetJobFileListResponse\"\u0000\u0012p\n\nGetJobFile\u0012+.garnolor.dppapi.executor.GetJobFileRequest\u001a1.garnolor.dppapi.executor.GetJobFileChunkResponse\"\u00000\u0001B.\n*com.garnolor.one.dppapi.proto.dpm.executorP\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AnyProto.getDescriptor(), EmptyProto.getDescriptor(), TimestampProto.getDescriptor(), ExecutorDpmShared.getDescriptor(), ConstraintsOuterClass.getDescriptor(), ErrorHandling.getDescriptor(), Executor.getDescriptor()});
        internal_static_garnolor_dppapi_dpm_executor_JobStorageRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_JobStorageRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobStorageRequest_descriptor, new String[]{"FilePaths"});
        internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_descriptor, new String[]{"StorageId", "UploadLinks"});
        internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_JobUploadLink_descriptor = (Descriptors.Descriptor) internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_descriptor.getNestedTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_JobUploadLink_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobStorageResponse_JobUploadLink_descriptor, new String[]{"FilePath", "UploadUrl"});
        internal_static_garnolor_dppapi_dpm_executor_JobSubmitRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_dpm_executor_JobSubmitRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobSubmitRequest_descriptor, new String[]{"Type", "Name", "Description", "Priority", "JobData", "Constraints", "JobId"});
        internal_static_garnolor_dppapi_dpm_executor_JobSubmitResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_JobSubmitResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobSubmitResponse_descriptor, new String[]{"Id"});
        internal_static_garnolor_dppapi_dpm_executor_KillJobRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_garnolor_dppapi_dpm_executor_KillJobRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_KillJobRequest_descriptor, new String[]{"JobId"});
        internal_static_garnolor_dppapi_dpm_executor_TestJobData_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_garnolor_dppapi_dpm_executor_TestJobData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_TestJobData_descriptor, new String[]{"Data"});
        internal_static_garnolor_dppapi_dpm_executor_SupportedTypesResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        internal_static_garnolor_dppapi_dpm_executor_SupportedTypesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_SupportedTypesResponse_descriptor, new String[]{"SupportedTypes"});
        internal_static_garnolor_dppapi_dpm_executor_SupportedTypesRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        internal_static_garnolor_dppapi_dpm_executor_SupportedTypesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_SupportedTypesRequest_descriptor, new String[0]);
        internal_static_garnolor_dppapi_dpm_executor_JobResultRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
        internal_static_garnolor_dppapi_dpm_executor_JobResultRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobResultRequest_descriptor, new String[]{"JobId", "PreferLinks"});
        internal_static_garnolor_dppapi_dpm_executor_JobResultResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(9);
        internal_static_garnolor_dppapi_dpm_executor_JobResultResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobResultResponse_descriptor, new String[]{"Type", "JobResultData", "Expires"});
        internal_static_garnolor_dppapi_dpm_executor_JobResultLinks_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(10);
        internal_static_garnolor_dppapi_dpm_executor_JobResultLinks_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobResultLinks_descriptor, new String[]{"Links"});
        internal_static_garnolor_dppapi_dpm_executor_JobResultLink_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(11);
        internal_static_garnolor_dppapi_dpm_executor_JobResultLink_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobResultLink_descriptor, new String[]{"FilePath", "Link", "DownloadUrl"});
        internal_static_garnolor_dppapi_dpm_executor_JobResultZip_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(12);
        internal_static_garnolor_dppapi_dpm_executor_JobResultZip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobResultZip_descriptor, new String[]{"Data", "Link"});
        internal_static_garnolor_dppapi_dpm_executor_JobStatusRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(13);
        internal_static_garnolor_dppapi_dpm_executor_JobStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobStatusRequest_descriptor, new String[]{"JobId"});
        internal_static_garnolor_dppapi_dpm_executor_JobStatusResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(14);
        internal_static_garnolor_dppapi_dpm_executor_JobStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobStatusResponse_descriptor, new String[]{"JobId", "User", "Name", "Status"});
        internal_static_garnolor_dppapi_dpm_executor_JobListResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(15);
        internal_static_garnolor_dppapi_dpm_executor_JobListResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobListResponse_descriptor, new String[]{"Jobs"});
        internal_static_garnolor_dppapi_dpm_executor_JobLogRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(16);
        internal_static_garnolor_dppapi_dpm_executor_JobLogRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobLogRequest_descriptor, new String[]{"JobId", "LogType", "FromRow"});
        internal_static_garnolor_dppapi_dpm_executor_JobLogBatchResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(17);
        internal_static_garnolor_dppapi_dpm_executor_JobLogBatchResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_JobLogBatchResponse_descriptor, new String[]{"Rows"});
        internal_static_garnolor_dppapi_dpm_executor_SetJobPriorityRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(18);
        internal_static_garnolor_dppapi_dpm_executor_SetJobPriorityRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_SetJobPriorityRequest_descriptor, new String[]{"JobId", "Priority"});
        AnyProto.getDescriptor();
        EmptyProto.getDescriptor();
        TimestampProto.getDescriptor();
        ExecutorDpmShared.getDescriptor();
        ConstraintsOuterClass.getDescriptor();
        ErrorHandling.getDescriptor();
        Executor.getDescriptor();
    }

    private ExecutorDpm() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
