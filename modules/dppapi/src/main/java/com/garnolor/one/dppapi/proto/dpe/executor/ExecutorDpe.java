package com.garnolor.one.dppapi.proto.dpe.executor;

import com.garnolor.one.dppapi.proto.executor.Executor;
import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.WrappersProto;

public final class ExecutorDpe {
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobStatusRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobStatusRequest_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobStatusResponse_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobStatusResponse_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_PropertiesEntry_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_PropertiesEntry_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_KillJobRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_KillJobRequest_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobResultRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobResultRequest_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_FileLinksEntry_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_FileLinksEntry_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobLogRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobLogRequest_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_JobLogBatchResponse_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_JobLogBatchResponse_fieldAccessorTable;
   static final Descriptor internal_static_garnolor_dppapi_dpe_executor_ClearJobRequest_descriptor;
   static final FieldAccessorTable internal_static_garnolor_dppapi_dpe_executor_ClearJobRequest_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   private ExecutorDpe() {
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
      String[] descriptorData = new String[]{"\n/garnolor/dppapi/dpe/executor/executor-dpe.proto\u0012\u001cgarnolor.dppapi.dpe.executor\u001a\u001bgoogle/protobuf/empty.proto\u001a\u0019google/protobuf/any.proto\u001a\u001egoogle/protobuf/wrappers.proto\u001a6garnolor/dppapi/dpe/executor/executor-dpe-shared.proto\u001a'garnolor/dppapi/executor/executor.proto\"!\n\u0010JobStatusRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"\u00b5\u0001\n\u0011JobStatusResponse\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\f\n\u0004user\u0018\u0002 \u0001(\t\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u0012\f\n\u0004type\u0018\u0004 \u0001(\t\u0012.\n\bprogress\u0018\u0005 \u0001(\u000b2\u001c.google.protobuf.DoubleValue\u00127\n\u0006status\u0018\u0006 \u0001(\u000e2'.garnolor.dppapi.dpe.executor.JobStatus\"\u0091\u0002\n\u0010JobSubmitRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012\f\n\u0004user\u0018\u0002 \u0001(\t\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u0012\f\n\u0004type\u0018\u0004 \u0001(\t\u0012R\n\nproperties\u0018\u0005 \u0003(\u000b2>.garnolor.dppapi.dpe.executor.JobSubmitRequest.PropertiesEntry\u0012%\n\u0007jobData\u0018\u0006 \u0001(\u000b2\u0014.google.protobuf.Any\u0012\u0016\n\u000ecompressResult\u0018\u0007 \u0001(\b\u001a1\n\u000fPropertiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"\u001f\n\u000eKillJobRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"!\n\u0010JobResultRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\"\u007f\n\u0011JobResultResponse\u0012\u0011\n\u0007zipLink\u0018\u0002 \u0001(\tH\u0000\u0012C\n\u000bresultLinks\u0018\u0003 \u0001(\u000b2,.garnolor.dppapi.dpe.executor.JobResultLinksH\u0000B\f\n\nresultTypeJ\u0004\b\u0001\u0010\u0002\"\u0092\u0001\n\u000eJobResultLinks\u0012N\n\tfileLinks\u0018\u0001 \u0003(\u000b2;.garnolor.dppapi.dpe.executor.JobResultLinks.FileLinksEntry\u001a0\n\u000eFileLinksEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"\u0087\u0001\n\rJobLogRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t\u0012<\n\noutputType\u0018\u0002 \u0001(\u000e2(.garnolor.dppapi.dpe.executor.OutputType\u0012\u000f\n\u0007fromRow\u0018\u0003 \u0001(\u0005\u0012\u0018\n\u0010waitTillFinished\u0018\u0004 \u0001(\b\"#\n\u0013JobLogBatchResponse\u0012\f\n\u0004rows\u0018\u0001 \u0003(\t\" \n\u000fClearJobRequest\u0012\r\n\u0005jobId\u0018\u0001 \u0001(\t*%\n\nOutputType\u0012\f\n\bSTANDARD\u0010\u0000\u0012\t\n\u0005ERROR\u0010\u00012\u00d1\u0006\n\u000fExecutorService\u0012q\n\fGetJobStatus\u0012..garnolor.dppapi.dpe.executor.JobStatusRequest\u001a/.garnolor.dppapi.dpe.executor.JobStatusResponse\"\u0000\u0012U\n\tSubmitJob\u0012..garnolor.dppapi.dpe.executor.JobSubmitRequest\u001a\u0016.google.protobuf.Empty\"\u0000\u0012Q\n\u0007KillJob\u0012,.garnolor.dppapi.dpe.executor.KillJobRequest\u001a\u0016.google.protobuf.Empty\"\u0000\u0012q\n\fGetJobResult\u0012..garnolor.dppapi.dpe.executor.JobResultRequest\u001a/.garnolor.dppapi.dpe.executor.JobResultResponse\"\u0000\u0012p\n\nReadJobLog\u0012+.garnolor.dppapi.dpe.executor.JobLogRequest\u001a1.garnolor.dppapi.dpe.executor.JobLogBatchResponse\"\u00000\u0001\u0012S\n\bClearJob\u0012-.garnolor.dppapi.dpe.executor.ClearJobRequest\u001a\u0016.google.protobuf.Empty\"\u0000\u0012u\n\u000eGetJobFileList\u0012/.garnolor.dppapi.executor.GetJobFileListRequest\u001a0.garnolor.dppapi.executor.GetJobFileListResponse\"\u0000\u0012p\n\nGetJobFile\u0012+.garnolor.dppapi.executor.GetJobFileRequest\u001a1.garnolor.dppapi.executor.GetJobFileChunkResponse\"\u00000\u0001B.\n*com.garnolor.one.dppapi.proto.dpe.executorP\u0001b\u0006proto3"};
      descriptor = FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{EmptyProto.getDescriptor(), AnyProto.getDescriptor(), WrappersProto.getDescriptor(), ExecutorDpeShared.getDescriptor(), Executor.getDescriptor()});
      internal_static_garnolor_dppapi_dpe_executor_JobStatusRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_garnolor_dppapi_dpe_executor_JobStatusRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobStatusRequest_descriptor, new String[]{"JobId"});
      internal_static_garnolor_dppapi_dpe_executor_JobStatusResponse_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_garnolor_dppapi_dpe_executor_JobStatusResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobStatusResponse_descriptor, new String[]{"JobId", "User", "Name", "Type", "Progress", "Status"});
      internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_descriptor, new String[]{"JobId", "User", "Name", "Type", "Properties", "JobData", "CompressResult"});
      internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_PropertiesEntry_descriptor = (Descriptor)internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_descriptor.getNestedTypes().get(0);
      internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_PropertiesEntry_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobSubmitRequest_PropertiesEntry_descriptor, new String[]{"Key", "Value"});
      internal_static_garnolor_dppapi_dpe_executor_KillJobRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_garnolor_dppapi_dpe_executor_KillJobRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_KillJobRequest_descriptor, new String[]{"JobId"});
      internal_static_garnolor_dppapi_dpe_executor_JobResultRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(4);
      internal_static_garnolor_dppapi_dpe_executor_JobResultRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobResultRequest_descriptor, new String[]{"JobId"});
      internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(5);
      internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor, new String[]{"ZipLink", "ResultLinks", "ResultType"});
      internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(6);
      internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_descriptor, new String[]{"FileLinks"});
      internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_FileLinksEntry_descriptor = (Descriptor)internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_descriptor.getNestedTypes().get(0);
      internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_FileLinksEntry_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobResultLinks_FileLinksEntry_descriptor, new String[]{"Key", "Value"});
      internal_static_garnolor_dppapi_dpe_executor_JobLogRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(7);
      internal_static_garnolor_dppapi_dpe_executor_JobLogRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobLogRequest_descriptor, new String[]{"JobId", "OutputType", "FromRow", "WaitTillFinished"});
      internal_static_garnolor_dppapi_dpe_executor_JobLogBatchResponse_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(8);
      internal_static_garnolor_dppapi_dpe_executor_JobLogBatchResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_JobLogBatchResponse_descriptor, new String[]{"Rows"});
      internal_static_garnolor_dppapi_dpe_executor_ClearJobRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(9);
      internal_static_garnolor_dppapi_dpe_executor_ClearJobRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_garnolor_dppapi_dpe_executor_ClearJobRequest_descriptor, new String[]{"JobId"});
      EmptyProto.getDescriptor();
      AnyProto.getDescriptor();
      WrappersProto.getDescriptor();
      ExecutorDpeShared.getDescriptor();
      Executor.getDescriptor();
   }
}
