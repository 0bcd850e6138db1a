/*
 * Holds the client and server bindings for a remote job service with twelve calls. For each call
 * there is a method descriptor, built on first use, and a service descriptor groups all of them.
 * An abstract server base and three client stub styles use these descriptors. Every stub method
 * and every server registration gets its descriptor through the matching static getter, so all
 * sides share the same cached descriptor objects, wire names and protobuf marshallers. On the
 * server, bindService pairs each descriptor with a MethodHandlers instance that carries an integer
 * id, and MethodHandlers.invoke switches on that id to call the handler a subclass overrides.
 * Descriptors live in volatile static fields and are built under the class lock, so concurrent
 * first calls build each one only once.
 */
package com.garnolor.one.dppapi.proto.dpm.executor;

import com.garnolor.one.dppapi.proto.errorhandling.ValidationResponse;
import com.garnolor.one.dppapi.proto.executor.GetJobFileChunkResponse;
import com.garnolor.one.dppapi.proto.executor.GetJobFileListRequest;
import com.garnolor.one.dppapi.proto.executor.GetJobFileListResponse;
import com.garnolor.one.dppapi.proto.executor.GetJobFileRequest;

/**
 * Holds only static members and nested types. The nested stubs, the server base and MethodHandlers
 * read the descriptor getters and the METHODID constants directly because they share this
 * enclosing class.
 */
public final class ExecutorServiceGrpc {

    /**
     * The constructor is private and empty, so no instance is ever made and all use goes through
     * the static getters and stub factories.
     */
    private ExecutorServiceGrpc() {
    }

    /**
     * Fully qualified proto service name. It forms the prefix of every full method name, for
     * example "garnolor.dppapi.dpm.executor.ExecutorService/SubmitJob". It must match the server's
     * registration, or calls fail as unimplemented.
     */
    public static final String SERVICE_NAME = "garnolor.dppapi.dpm.executor.ExecutorService";
    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<JobStorageRequest,
            JobStorageResponse> getRequestJobStorageMethod;

    /**
     * The annotation repeats the full name, message classes and call type that the builder below
     * sets, so the signature can be read from the annotation alone. If the call changes, the
     * annotation and the builder must be changed together.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "RequestJobStorage",
            requestType = JobStorageRequest.class,
            responseType = JobStorageResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<JobStorageRequest,
            JobStorageResponse> getRequestJobStorageMethod() {
        // A local copy lets the fast path read the volatile field once and return that same value,
        // instead of reading the field a second time after the null check.
        io.grpc.MethodDescriptor<JobStorageRequest,
                JobStorageResponse> getRequestJobStorageMethod;
        // This first check takes no lock. Once the descriptor exists, every later call returns
        // from here without contending for the class monitor.
        if ((getRequestJobStorageMethod = ExecutorServiceGrpc.getRequestJobStorageMethod) == null) {
            // The lock is the class object, which is the same monitor that every other descriptor
            // getter and getServiceDescriptor use. First-time builds of different descriptors
            // therefore run one at a time.
            synchronized (ExecutorServiceGrpc.class) {
                // The second check runs under the lock. A thread that waited here while another
                // thread built the descriptor picks up that result and does not build a duplicate.
                if ((getRequestJobStorageMethod = ExecutorServiceGrpc.getRequestJobStorageMethod) == null) {
                    // One chained assignment fills both the volatile field and the local. The
                    // volatile write publishes the fully built descriptor, so a thread that later
                    // sees it non-null on the unlocked path also sees its contents. The full name
                    // joins the service string with "RequestJobStorage". The marshallers use each
                    // message's default instance as the prototype for parsing incoming bytes.
                    // setSampledToLocalTracing(true) marks these calls for local trace sampling.
                    ExecutorServiceGrpc.getRequestJobStorageMethod = getRequestJobStorageMethod =
                            io.grpc.MethodDescriptor.<JobStorageRequest, JobStorageResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "RequestJobStorage"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobStorageRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobStorageResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("RequestJobStorage"))
                                    .build();
                }
            }
        }
        // Returns the local, which holds either the value read on the fast path or the one just
        // built. After the first successful call it is never null.
        return getRequestJobStorageMethod;
    }

    /**
     * Cache for the Validate descriptor, null until getValidateMethod first runs. Validate and
     * SubmitJob take the same JobSubmitRequest type, so one message can be checked and then
     * submitted, but each has its own descriptor and wire name.
     */
    private static volatile io.grpc.MethodDescriptor<JobSubmitRequest,
            ValidationResponse> getValidateMethod;

    /**
     * Unary call: one JobSubmitRequest in and one ValidationResponse out. The response type is
     * imported from the errorhandling package rather than declared beside the other messages.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Validate",
            requestType = JobSubmitRequest.class,
            responseType = ValidationResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<JobSubmitRequest,
            ValidationResponse> getValidateMethod() {
        io.grpc.MethodDescriptor<JobSubmitRequest, ValidationResponse> getValidateMethod;
        // Same double-checked pattern as getRequestJobStorageMethod: one volatile read and no lock
        // once the descriptor is built.
        if ((getValidateMethod = ExecutorServiceGrpc.getValidateMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getValidateMethod = ExecutorServiceGrpc.getValidateMethod) == null) {
                    // Only the method name and the message types differ from the RequestJobStorage
                    // builder. The literal service string here must stay equal to SERVICE_NAME,
                    // because getServiceDescriptor registers this method under that name.
                    ExecutorServiceGrpc.getValidateMethod = getValidateMethod =
                            io.grpc.MethodDescriptor.<JobSubmitRequest, ValidationResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "Validate"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobSubmitRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            ValidationResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("Validate"))
                                    .build();
                }
            }
        }
        // Returns the shared Validate descriptor, which the stubs, bindService and
        // getServiceDescriptor all use.
        return getValidateMethod;
    }

    /**
     * Cache for the SubmitJob descriptor. Its request marshaller is built from the same
     * JobSubmitRequest prototype as Validate's, so both calls parse identical bytes the same way.
     */
    private static volatile io.grpc.MethodDescriptor<JobSubmitRequest,
            JobSubmitResponse> getSubmitJobMethod;

    /**
     * Unary: one JobSubmitRequest in and one JobSubmitResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "SubmitJob",
            requestType = JobSubmitRequest.class,
            responseType = JobSubmitResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<JobSubmitRequest,
            JobSubmitResponse> getSubmitJobMethod() {
        io.grpc.MethodDescriptor<JobSubmitRequest, JobSubmitResponse> getSubmitJobMethod;
        // Unlocked fast path. It is skipped only while the field is still null.
        if ((getSubmitJobMethod = ExecutorServiceGrpc.getSubmitJobMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getSubmitJobMethod = ExecutorServiceGrpc.getSubmitJobMethod) == null) {
                    // The wire name is the service name plus "/SubmitJob". Changing the method
                    // string here without changing the annotation, or the remote side, would route
                    // calls to a name the peer does not serve.
                    ExecutorServiceGrpc.getSubmitJobMethod = getSubmitJobMethod =
                            io.grpc.MethodDescriptor.<JobSubmitRequest, JobSubmitResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "SubmitJob"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobSubmitRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobSubmitResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("SubmitJob"))
                                    .build();
                }
            }
        }
        // Returns either the cached descriptor or the one just created.
        return getSubmitJobMethod;
    }

    /**
     * Cache for the KillJob descriptor. The response is protobuf Empty, so a caller learns the
     * outcome only from the call's final status.
     */
    private static volatile io.grpc.MethodDescriptor<KillJobRequest, com.google.protobuf.Empty> getKillJobMethod;

    /**
     * Unary: one KillJobRequest in and one Empty out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "KillJob",
            requestType = KillJobRequest.class,
            responseType = com.google.protobuf.Empty.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<KillJobRequest, com.google.protobuf.Empty> getKillJobMethod() {
        io.grpc.MethodDescriptor<KillJobRequest, com.google.protobuf.Empty> getKillJobMethod;
        // The fast path reads the volatile field once. The lock is taken only while the field is
        // null.
        if ((getKillJobMethod = ExecutorServiceGrpc.getKillJobMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getKillJobMethod = ExecutorServiceGrpc.getKillJobMethod) == null) {
                    // The response marshaller uses Empty's default instance, so any reply body
                    // parses into an Empty message with no fields.
                    ExecutorServiceGrpc.getKillJobMethod = getKillJobMethod =
                            io.grpc.MethodDescriptor.<KillJobRequest, com.google.protobuf.Empty>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "KillJob"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            KillJobRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            com.google.protobuf.Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("KillJob"))
                                    .build();
                }
            }
        }
        // Returns the single shared KillJob descriptor.
        return getKillJobMethod;
    }

    /**
     * Cache for the GetJobResult descriptor, null until the first call.
     */
    private static volatile io.grpc.MethodDescriptor<JobResultRequest,
            JobResultResponse> getGetJobResultMethod;

    /**
     * Unary: one JobResultRequest in and one JobResultResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetJobResult",
            requestType = JobResultRequest.class,
            responseType = JobResultResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<
            JobResultRequest, JobResultResponse> getGetJobResultMethod() {
        io.grpc.MethodDescriptor<JobResultRequest, JobResultResponse> getGetJobResultMethod;
        // First check without the lock. It is enough once the field has been published.
        if ((getGetJobResultMethod = ExecutorServiceGrpc.getGetJobResultMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetJobResultMethod = ExecutorServiceGrpc.getGetJobResultMethod) == null) {
                    // Built once under the class monitor, with the wire name ending in
                    // "/GetJobResult".
                    ExecutorServiceGrpc.getGetJobResultMethod = getGetJobResultMethod =
                            io.grpc.MethodDescriptor.<JobResultRequest, JobResultResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetJobResult"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobResultRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobResultResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetJobResult"))
                                    .build();
                }
            }
        }
        // Returns the local that holds the published descriptor.
        return getGetJobResultMethod;
    }

    /**
     * Cache for the GetSupportedJobTypes descriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SupportedTypesRequest,
            SupportedTypesResponse> getGetSupportedJobTypesMethod;

    /**
     * Unary: one SupportedTypesRequest in and one SupportedTypesResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetSupportedJobTypes",
            requestType = SupportedTypesRequest.class,
            responseType = SupportedTypesResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<SupportedTypesRequest,
            SupportedTypesResponse> getGetSupportedJobTypesMethod() {
        io.grpc.MethodDescriptor<SupportedTypesRequest,
                SupportedTypesResponse> getGetSupportedJobTypesMethod;
        // Unlocked read of the cached descriptor. Most calls end here.
        if ((getGetSupportedJobTypesMethod = ExecutorServiceGrpc.getGetSupportedJobTypesMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetSupportedJobTypesMethod = ExecutorServiceGrpc.getGetSupportedJobTypesMethod) == null) {
                    // The marshallers use SupportedTypesRequest and SupportedTypesResponse
                    // prototypes. The schema supplier gets the name "GetSupportedJobTypes", which
                    // must match the method name in the proto file so findMethodByName can resolve
                    // it.
                    ExecutorServiceGrpc.getGetSupportedJobTypesMethod = getGetSupportedJobTypesMethod =
                            io.grpc.MethodDescriptor.<SupportedTypesRequest, SupportedTypesResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetSupportedJobTypes"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            SupportedTypesRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            SupportedTypesResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetSupportedJobTypes"))
                                    .build();
                }
            }
        }
        // Returns the shared descriptor.
        return getGetSupportedJobTypesMethod;
    }

    /**
     * Cache for the GetJobStatus descriptor.
     */
    private static volatile io.grpc.MethodDescriptor<JobStatusRequest,
            JobStatusResponse> getGetJobStatusMethod;

    /**
     * Unary: one JobStatusRequest in and one JobStatusResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetJobStatus",
            requestType = JobStatusRequest.class,
            responseType = JobStatusResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<JobStatusRequest,
            JobStatusResponse> getGetJobStatusMethod() {
        io.grpc.MethodDescriptor<JobStatusRequest, JobStatusResponse> getGetJobStatusMethod;
        // Fast path with no lock once the field is set.
        if ((getGetJobStatusMethod = ExecutorServiceGrpc.getGetJobStatusMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetJobStatusMethod = ExecutorServiceGrpc.getGetJobStatusMethod) == null) {
                    // Only the name and the message types differ from the other unary builders.
                    // The wire name ends in "/GetJobStatus".
                    ExecutorServiceGrpc.getGetJobStatusMethod = getGetJobStatusMethod =
                            io.grpc.MethodDescriptor.<JobStatusRequest, JobStatusResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetJobStatus"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobStatusRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobStatusResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetJobStatus"))
                                    .build();
                }
            }
        }
        // Returns the cached or newly built descriptor.
        return getGetJobStatusMethod;
    }

    /**
     * Cache for the GetJobList descriptor. Its request type is protobuf Empty, so the call carries
     * no parameters and a client sends an Empty message such as Empty.getDefaultInstance().
     */
    private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty, JobListResponse> getGetJobListMethod;

    /**
     * Unary: an Empty request in and one JobListResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetJobList",
            requestType = com.google.protobuf.Empty.class,
            responseType = JobListResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<com.google.protobuf.Empty, JobListResponse> getGetJobListMethod() {
        io.grpc.MethodDescriptor<com.google.protobuf.Empty, JobListResponse> getGetJobListMethod;
        // The double-checked read works as in the other getters.
        if ((getGetJobListMethod = ExecutorServiceGrpc.getGetJobListMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetJobListMethod = ExecutorServiceGrpc.getGetJobListMethod) == null) {
                    // The request marshaller uses Empty's prototype and the response marshaller
                    // uses JobListResponse's.
                    ExecutorServiceGrpc.getGetJobListMethod = getGetJobListMethod =
                            io.grpc.MethodDescriptor.<com.google.protobuf.Empty, JobListResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetJobList"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            com.google.protobuf.Empty.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobListResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetJobList"))
                                    .build();
                }
            }
        }
        // Returns the shared GetJobList descriptor.
        return getGetJobListMethod;
    }

    /**
     * Cache for the ReadJobLog descriptor, the first of the two server-streaming calls.
     */
    private static volatile io.grpc.MethodDescriptor<JobLogRequest,
            JobLogBatchResponse> getReadJobLogMethod;

    /**
     * SERVER_STREAMING: one JobLogRequest in, then any number of JobLogBatchResponse messages
     * until the server completes or fails the stream.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ReadJobLog",
            requestType = JobLogRequest.class,
            responseType = JobLogBatchResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
    public static io.grpc.MethodDescriptor<JobLogRequest,
            JobLogBatchResponse> getReadJobLogMethod() {
        io.grpc.MethodDescriptor<JobLogRequest, JobLogBatchResponse> getReadJobLogMethod;
        // The unlocked fast path is the same as for the unary getters. The call type does not
        // change how the descriptor is cached.
        if ((getReadJobLogMethod = ExecutorServiceGrpc.getReadJobLogMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getReadJobLogMethod = ExecutorServiceGrpc.getReadJobLogMethod) == null) {
                    // The type set here is SERVER_STREAMING, matching the annotation. The stubs
                    // below use the server-streaming client helpers for this method, and
                    // bindService uses asyncServerStreamingCall for it.
                    ExecutorServiceGrpc.getReadJobLogMethod = getReadJobLogMethod =
                            io.grpc.MethodDescriptor.<JobLogRequest, JobLogBatchResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "ReadJobLog"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobLogRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            JobLogBatchResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("ReadJobLog"))
                                    .build();
                }
            }
        }
        // Returns the shared ReadJobLog descriptor.
        return getReadJobLogMethod;
    }

    /**
     * Cache for the SetJobPriority descriptor, whose reply is an Empty message.
     */
    private static volatile io.grpc.MethodDescriptor<SetJobPriorityRequest,
            com.google.protobuf.Empty> getSetJobPriorityMethod;

    /**
     * Unary: one SetJobPriorityRequest in and one Empty out, so success is shown only by an OK
     * status.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "SetJobPriority",
            requestType = SetJobPriorityRequest.class,
            responseType = com.google.protobuf.Empty.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<SetJobPriorityRequest,
            com.google.protobuf.Empty> getSetJobPriorityMethod() {
        io.grpc.MethodDescriptor<SetJobPriorityRequest, com.google.protobuf.Empty> getSetJobPriorityMethod;
        // Volatile read first. The lock is taken only before the descriptor exists.
        if ((getSetJobPriorityMethod = ExecutorServiceGrpc.getSetJobPriorityMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getSetJobPriorityMethod = ExecutorServiceGrpc.getSetJobPriorityMethod) == null) {
                    // Built once, with the wire name ending in "/SetJobPriority".
                    ExecutorServiceGrpc.getSetJobPriorityMethod = getSetJobPriorityMethod =
                            io.grpc.MethodDescriptor.<SetJobPriorityRequest, com.google.protobuf.Empty>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "SetJobPriority"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            SetJobPriorityRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            com.google.protobuf.Empty.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("SetJobPriority"))
                                    .build();
                }
            }
        }
        // Returns the cached descriptor.
        return getSetJobPriorityMethod;
    }

    /**
     * Cache for the GetJobFileList descriptor. Its request and response types come from the
     * executor proto package imported at the top, not from this package.
     */
    private static volatile io.grpc.MethodDescriptor<GetJobFileListRequest,
            GetJobFileListResponse> getGetJobFileListMethod;

    /**
     * Unary: one GetJobFileListRequest in and one GetJobFileListResponse out.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetJobFileList",
            requestType = GetJobFileListRequest.class,
            responseType = GetJobFileListResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<GetJobFileListRequest,
            GetJobFileListResponse> getGetJobFileListMethod() {
        io.grpc.MethodDescriptor<GetJobFileListRequest, GetJobFileListResponse> getGetJobFileListMethod;
        // Fast path that needs no lock.
        if ((getGetJobFileListMethod = ExecutorServiceGrpc.getGetJobFileListMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetJobFileListMethod = ExecutorServiceGrpc.getGetJobFileListMethod) == null) {
                    // The marshallers are built from the imported message types' default
                    // instances.
                    ExecutorServiceGrpc.getGetJobFileListMethod = getGetJobFileListMethod =
                            io.grpc.MethodDescriptor.<GetJobFileListRequest, GetJobFileListResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetJobFileList"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetJobFileListRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetJobFileListResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetJobFileList"))
                                    .build();
                }
            }
        }
        // Returns the shared GetJobFileList descriptor.
        return getGetJobFileListMethod;
    }

    /**
     * Cache for the GetJobFile descriptor, the second server-streaming call.
     */
    private static volatile io.grpc.MethodDescriptor<GetJobFileRequest,
            GetJobFileChunkResponse> getGetJobFileMethod;

    /**
     * SERVER_STREAMING: one GetJobFileRequest in and a sequence of GetJobFileChunkResponse
     * messages out, delivered in the order the server sends them.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "GetJobFile",
            requestType = GetJobFileRequest.class,
            responseType = GetJobFileChunkResponse.class,
            methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
    public static io.grpc.MethodDescriptor<GetJobFileRequest,
            GetJobFileChunkResponse> getGetJobFileMethod() {
        io.grpc.MethodDescriptor<GetJobFileRequest, GetJobFileChunkResponse> getGetJobFileMethod;
        // Unlocked check, the same as every other descriptor getter.
        if ((getGetJobFileMethod = ExecutorServiceGrpc.getGetJobFileMethod) == null) {
            synchronized (ExecutorServiceGrpc.class) {
                if ((getGetJobFileMethod = ExecutorServiceGrpc.getGetJobFileMethod) == null) {
                    // The SERVER_STREAMING type makes the client stubs treat this call as a stream
                    // of chunks rather than a single reply.
                    ExecutorServiceGrpc.getGetJobFileMethod = getGetJobFileMethod =
                            io.grpc.MethodDescriptor.<GetJobFileRequest, GetJobFileChunkResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                                            "garnolor.dppapi.dpm.executor.ExecutorService", "GetJobFile"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetJobFileRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetJobFileChunkResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorServiceMethodDescriptorSupplier("GetJobFile"))
                                    .build();
                }
            }
        }
        // Returns the shared GetJobFile descriptor.
        return getGetJobFileMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ExecutorServiceStub newStub(io.grpc.Channel channel) {
        // The anonymous factory is the only code outside the stub class that reaches the stub's
        // private constructor.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceStub>() {
                    @java.lang.Override
                    public ExecutorServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorServiceStub(channel, callOptions);
                    }
                };
        // AbstractStub.newStub calls the factory with this channel and default CallOptions.
        // Deadlines or other options are added later through the stub's with... methods, which
        // return new stubs.
        return ExecutorServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ExecutorServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // Factory for the blocking stub. It works the same way as the async factory above.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceBlockingStub>() {
                    @java.lang.Override
                    public ExecutorServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorServiceBlockingStub(channel, callOptions);
                    }
                };
        // The returned blocking stub starts with default CallOptions and shares the given channel.
        return ExecutorServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static ExecutorServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // Factory for the future stub, built the same way as the other two.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorServiceFutureStub>() {
                    @java.lang.Override
                    public ExecutorServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorServiceFutureStub(channel, callOptions);
                    }
                };
        // The returned future stub starts with default CallOptions on the given channel.
        return ExecutorServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Server-side base class. A service implementation extends it and overrides the handlers it
     * supports. Any handler left as it is answers its call with an UNIMPLEMENTED status.
     * bindService registers all twelve calls on a server.
     */
    public static abstract class ExecutorServiceImplBase implements io.grpc.BindableService {

        /**
         * Default body: reports UNIMPLEMENTED through responseObserver without reading the
         * request. An override must end the call itself, either with onNext and then onCompleted,
         * or with onError.
         */
        public void requestJobStorage(JobStorageRequest request,
                                      io.grpc.stub.StreamObserver<JobStorageResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRequestJobStorageMethod(), responseObserver);
        }

        /**
         * <pre>
         * Validates a job submission
         * </pre>
         */
        public void validate(JobSubmitRequest request,
                             io.grpc.stub.StreamObserver<ValidationResponse> responseObserver) {
            // The default answers UNIMPLEMENTED. An override receives the same JobSubmitRequest
            // type that submitJob gets.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateMethod(), responseObserver);
        }

        /**
         * <pre>
         * Submits a job to an executor
         * </pre>
         */
        public void submitJob(JobSubmitRequest request,
                              io.grpc.stub.StreamObserver<JobSubmitResponse> responseObserver) {
            // An override should send exactly one JobSubmitResponse and then complete, because
            // clients call this as a unary method.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubmitJobMethod(), responseObserver);
        }

        /**
         * <pre>
         * Kills a job
         * </pre>
         */
        public void killJob(KillJobRequest request,
                            io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
            // An override completes the call with an Empty message or ends it with onError. The
            // client sees nothing else.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getKillJobMethod(), responseObserver);
        }

        /**
         * <pre>
         * Result of the job
         * </pre>
         */
        public void getJobResult(JobResultRequest request,
                                 io.grpc.stub.StreamObserver<JobResultResponse> responseObserver) {
            // The default reports UNIMPLEMENTED to the caller.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobResultMethod(), responseObserver);
        }

        /**
         * <pre>
         * Get supported job types
         * </pre>
         */
        public void getSupportedJobTypes(SupportedTypesRequest request,
                                         io.grpc.stub.StreamObserver<SupportedTypesResponse> responseObserver) {
            // The default reports UNIMPLEMENTED to the caller.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSupportedJobTypesMethod(), responseObserver);
        }

        public void getJobStatus(JobStatusRequest request,
                                 io.grpc.stub.StreamObserver<JobStatusResponse> responseObserver) {
            // The default reports UNIMPLEMENTED. An override answers one JobStatusRequest with one
            // JobStatusResponse.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobStatusMethod(), responseObserver);
        }

        public void getJobList(com.google.protobuf.Empty request,
                               io.grpc.stub.StreamObserver<JobListResponse> responseObserver) {
            // The request is always an Empty message here, so an override has no parameters to
            // read.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobListMethod(), responseObserver);
        }

        /**
         * readJobLog is server-streaming, but the default uses the unary helper. That helper only
         * ends the call through onError with UNIMPLEMENTED, which ends a stream the same way.
         */
        public void readJobLog(JobLogRequest request,
                               io.grpc.stub.StreamObserver<JobLogBatchResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReadJobLogMethod(), responseObserver);
        }

        /**
         * The default reports UNIMPLEMENTED. An override sends Empty on success.
         */
        public void setJobPriority(SetJobPriorityRequest request,
                                   io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetJobPriorityMethod(), responseObserver);
        }

        /**
         * The default reports UNIMPLEMENTED. An override answers with a single
         * GetJobFileListResponse.
         */
        public void getJobFileList(GetJobFileListRequest request,
                                   io.grpc.stub.StreamObserver<GetJobFileListResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobFileListMethod(), responseObserver);
        }

        /**
         * An override may call onNext many times, one GetJobFileChunkResponse per chunk, and then
         * onCompleted once. The default ends the stream at once with UNIMPLEMENTED.
         */
        public void getJobFile(GetJobFileRequest request,
                               io.grpc.stub.StreamObserver<GetJobFileChunkResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobFileMethod(), responseObserver);
        }

        /**
         * This method is final, so subclasses override only the handlers and cannot change how
         * methods are bound.
         */
        @java.lang.Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // The definition is built from getServiceDescriptor, and each addMethod pairs a
            // descriptor with a MethodHandlers that holds this instance and a METHODID. The eight
            // unary calls and KillJob use asyncUnaryCall, and the two server-streaming calls use
            // asyncServerStreamingCall. Adding a call means a new descriptor getter, a METHODID, a
            // switch case in MethodHandlers, and an entry here and in getServiceDescriptor.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getRequestJobStorageMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            JobStorageRequest,
                                            JobStorageResponse>(
                                            this, METHODID_REQUEST_JOB_STORAGE)))
                    .addMethod(
                            getValidateMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            JobSubmitRequest,
                                            ValidationResponse>(
                                            this, METHODID_VALIDATE)))
                    .addMethod(
                            getSubmitJobMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            JobSubmitRequest,
                                            JobSubmitResponse>(
                                            this, METHODID_SUBMIT_JOB)))
                    .addMethod(
                            getKillJobMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            KillJobRequest,
                                            com.google.protobuf.Empty>(
                                            this, METHODID_KILL_JOB)))
                    .addMethod(
                            getGetJobResultMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            JobResultRequest,
                                            JobResultResponse>(
                                            this, METHODID_GET_JOB_RESULT)))
                    .addMethod(
                            getGetSupportedJobTypesMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            SupportedTypesRequest,
                                            SupportedTypesResponse>(
                                            this, METHODID_GET_SUPPORTED_JOB_TYPES)))
                    .addMethod(
                            getGetJobStatusMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            JobStatusRequest,
                                            JobStatusResponse>(
                                            this, METHODID_GET_JOB_STATUS)))
                    .addMethod(
                            getGetJobListMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            com.google.protobuf.Empty,
                                            JobListResponse>(
                                            this, METHODID_GET_JOB_LIST)))
                    .addMethod(
                            getReadJobLogMethod(),
                            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
                                    new MethodHandlers<
                                            JobLogRequest,
                                            JobLogBatchResponse>(
                                            this, METHODID_READ_JOB_LOG)))
                    .addMethod(
                            getSetJobPriorityMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            SetJobPriorityRequest,
                                            com.google.protobuf.Empty>(
                                            this, METHODID_SET_JOB_PRIORITY)))
                    .addMethod(
                            getGetJobFileListMethod(),
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            GetJobFileListRequest,
                                            GetJobFileListResponse>(
                                            this, METHODID_GET_JOB_FILE_LIST)))
                    .addMethod(
                            getGetJobFileMethod(),
                            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
                                    new MethodHandlers<
                                            GetJobFileRequest,
                                            GetJobFileChunkResponse>(
                                            this, METHODID_GET_JOB_FILE)))
                    .build();
        }
    }

    /**
     * Non-blocking client. Each call returns at once, and replies or errors arrive later through
     * the StreamObserver passed in.
     */
    public static final class ExecutorServiceStub extends io.grpc.stub.AbstractAsyncStub<ExecutorServiceStub> {
        /**
         * The constructor is private, so instances come only from newStub's factory or from build.
         */
        private ExecutorServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this from its with... methods to make a copy with changed
         * CallOptions. The same channel is passed through.
         */
        @java.lang.Override
        protected ExecutorServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExecutorServiceStub(channel, callOptions);
        }

        public void requestJobStorage(JobStorageRequest request,
                                      io.grpc.stub.StreamObserver<JobStorageResponse> responseObserver) {
            // Each invocation starts a new ClientCall from the cached descriptor and this stub's
            // CallOptions. asyncUnaryCall sends the one request and half-closes, then the observer
            // gets one onNext followed by onCompleted, or a single onError.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getRequestJobStorageMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Validates a job submission
         * </pre>
         */
        public void validate(JobSubmitRequest request,
                             io.grpc.stub.StreamObserver<ValidationResponse> responseObserver) {
            // The same unary flow as requestJobStorage, with ValidationResponse delivered to the
            // observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getValidateMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Submits a job to an executor
         * </pre>
         */
        public void submitJob(JobSubmitRequest request,
                              io.grpc.stub.StreamObserver<JobSubmitResponse> responseObserver) {
            // Unary. The observer receives one JobSubmitResponse or an error status.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSubmitJobMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Kills a job
         * </pre>
         */
        public void killJob(KillJobRequest request,
                            io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
            // The observer receives an Empty message and then onCompleted when the call succeeds.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getKillJobMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Result of the job
         * </pre>
         */
        public void getJobResult(JobResultRequest request,
                                 io.grpc.stub.StreamObserver<JobResultResponse> responseObserver) {
            // Unary call through the shared GetJobResult descriptor.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetJobResultMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Get supported job types
         * </pre>
         */
        public void getSupportedJobTypes(SupportedTypesRequest request,
                                         io.grpc.stub.StreamObserver<SupportedTypesResponse> responseObserver) {
            // Unary call through the shared GetSupportedJobTypes descriptor.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetSupportedJobTypesMethod(), getCallOptions()), request, responseObserver);
        }

        public void getJobStatus(JobStatusRequest request,
                                 io.grpc.stub.StreamObserver<JobStatusResponse> responseObserver) {
            // Unary. Each call opens a new ClientCall with this stub's options.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetJobStatusMethod(), getCallOptions()), request, responseObserver);
        }

        public void getJobList(com.google.protobuf.Empty request,
                               io.grpc.stub.StreamObserver<JobListResponse> responseObserver) {
            // The caller still passes an Empty request even though it carries no data.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetJobListMethod(), getCallOptions()), request, responseObserver);
        }

        public void readJobLog(JobLogRequest request,
                               io.grpc.stub.StreamObserver<JobLogBatchResponse> responseObserver) {
            // asyncServerStreamingCall sends the request and half-closes. The observer may then
            // receive many onNext calls, one per JobLogBatchResponse, before a single onCompleted
            // or onError.
            io.grpc.stub.ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(getReadJobLogMethod(), getCallOptions()), request, responseObserver);
        }

        public void setJobPriority(SetJobPriorityRequest request,
                                   io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
            // Unary. Success shows as an Empty message followed by onCompleted.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSetJobPriorityMethod(), getCallOptions()), request, responseObserver);
        }

        public void getJobFileList(GetJobFileListRequest request,
                                   io.grpc.stub.StreamObserver<GetJobFileListResponse> responseObserver) {
            // Unary call for the file list.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetJobFileListMethod(), getCallOptions()), request, responseObserver);
        }

        public void getJobFile(GetJobFileRequest request,
                               io.grpc.stub.StreamObserver<GetJobFileChunkResponse> responseObserver) {
            // Streams GetJobFileChunkResponse messages to the observer in the order the server
            // sends them. The observer sees no end of data until onCompleted.
            io.grpc.stub.ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(getGetJobFileMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client. Each call holds the calling thread until the reply arrives, or for the two
     * streaming calls until each next message arrives. A non-OK status is thrown as
     * StatusRuntimeException.
     */
    public static final class ExecutorServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExecutorServiceBlockingStub> {
        /**
         * The constructor is private, so instances come only from newBlockingStub's factory or
         * from build.
         */
        private ExecutorServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected ExecutorServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Returns a copy with new CallOptions on the same channel, as the with... methods
            // require.
            return new ExecutorServiceBlockingStub(channel, callOptions);
        }

        public JobStorageResponse requestJobStorage(JobStorageRequest request) {
            // blockingUnaryCall opens the call, sends the request, waits, and returns the single
            // reply, or throws StatusRuntimeException on failure.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getRequestJobStorageMethod(), getCallOptions(), request);
        }

        /**
         * <pre>
         * Validates a job submission
         * </pre>
         */
        public ValidationResponse validate(JobSubmitRequest request) {
            // Blocks until the ValidationResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getValidateMethod(), getCallOptions(), request);
        }

        /**
         * <pre>
         * Submits a job to an executor
         * </pre>
         */
        public JobSubmitResponse submitJob(JobSubmitRequest request) {
            // Blocks until the JobSubmitResponse arrives, or throws on an error status.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getSubmitJobMethod(), getCallOptions(), request);
        }

        /**
         * <pre>
         * Kills a job
         * </pre>
         */
        public com.google.protobuf.Empty killJob(KillJobRequest request) {
            // Returns an Empty message on success. Failure comes only as a thrown
            // StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getKillJobMethod(), getCallOptions(), request);
        }

        /**
         * <pre>
         * Result of the job
         * </pre>
         */
        public JobResultResponse getJobResult(JobResultRequest request) {
            // Blocks until the JobResultResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetJobResultMethod(), getCallOptions(), request);
        }

        /**
         * <pre>
         * Get supported job types
         * </pre>
         */
        public SupportedTypesResponse getSupportedJobTypes(SupportedTypesRequest request) {
            // Blocks until the SupportedTypesResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetSupportedJobTypesMethod(), getCallOptions(), request);
        }

        public JobStatusResponse getJobStatus(JobStatusRequest request) {
            // Blocks until the JobStatusResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetJobStatusMethod(), getCallOptions(), request);
        }

        public JobListResponse getJobList(com.google.protobuf.Empty request) {
            // Takes an Empty request and blocks until the JobListResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetJobListMethod(), getCallOptions(), request);
        }

        public java.util.Iterator<JobLogBatchResponse> readJobLog(
                JobLogRequest request) {
            // Returns an Iterator that waits for each JobLogBatchResponse as hasNext or next is
            // called. The call ends when the iterator reports no more elements or throws
            // StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
                    getChannel(), getReadJobLogMethod(), getCallOptions(), request);
        }

        public com.google.protobuf.Empty setJobPriority(SetJobPriorityRequest request) {
            // Returns an Empty message on success.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getSetJobPriorityMethod(), getCallOptions(), request);
        }

        public GetJobFileListResponse getJobFileList(GetJobFileListRequest request) {
            // Blocks until the GetJobFileListResponse arrives.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetJobFileListMethod(), getCallOptions(), request);
        }

        public java.util.Iterator<GetJobFileChunkResponse> getJobFile(
                GetJobFileRequest request) {
            // Each next() yields one GetJobFileChunkResponse in the order the server sent them. A
            // stream error surfaces from the iterator as StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
                    getChannel(), getGetJobFileMethod(), getCallOptions(), request);
        }
    }

    /**
     * Client that returns a ListenableFuture for each unary call. ReadJobLog and GetJobFile have
     * no method here, so streaming needs the async or blocking stub.
     */
    public static final class ExecutorServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExecutorServiceFutureStub> {
        /**
         * The constructor is private, so instances come only from newFutureStub's factory or from
         * build.
         */
        private ExecutorServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected ExecutorServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Used by the with... methods to copy the stub with new CallOptions.
            return new ExecutorServiceFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<JobStorageResponse> requestJobStorage(
                JobStorageRequest request) {
            // futureUnaryCall sends the request and returns at once. The future completes with the
            // reply, or fails with a StatusRuntimeException on a non-OK status. Cancelling the
            // future cancels the call.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getRequestJobStorageMethod(), getCallOptions()), request);
        }

        /**
         * <pre>
         * Validates a job submission
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<ValidationResponse> validate(
                JobSubmitRequest request) {
            // The future completes with the ValidationResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getValidateMethod(), getCallOptions()), request);
        }

        /**
         * <pre>
         * Submits a job to an executor
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<JobSubmitResponse> submitJob(
                JobSubmitRequest request) {
            // The future completes with the JobSubmitResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getSubmitJobMethod(), getCallOptions()), request);
        }

        /**
         * <pre>
         * Kills a job
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> killJob(
                KillJobRequest request) {
            // The future completes with an Empty message when the kill request succeeds.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getKillJobMethod(), getCallOptions()), request);
        }

        /**
         * <pre>
         * Result of the job
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<JobResultResponse> getJobResult(
                JobResultRequest request) {
            // The future completes with the JobResultResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetJobResultMethod(), getCallOptions()), request);
        }

        /**
         * <pre>
         * Get supported job types
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<SupportedTypesResponse> getSupportedJobTypes(
                SupportedTypesRequest request) {
            // The future completes with the SupportedTypesResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetSupportedJobTypesMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<JobStatusResponse> getJobStatus(
                JobStatusRequest request) {
            // The future completes with the JobStatusResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetJobStatusMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<JobListResponse> getJobList(
                com.google.protobuf.Empty request) {
            // An Empty request goes in, and the future completes with the JobListResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetJobListMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> setJobPriority(
                SetJobPriorityRequest request) {
            // The future completes with an Empty message on success.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getSetJobPriorityMethod(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<GetJobFileListResponse> getJobFileList(
                GetJobFileListRequest request) {
            // The future completes with the GetJobFileListResponse.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetJobFileListMethod(), getCallOptions()), request);
        }
    }

    /**
     * Ids run densely from 0 to 11, one per call, and are used only inside this class to route
     * calls through MethodHandlers. They never go on the wire, so renumbering is harmless as long
     * as bindService and the switch use the same constants.
     */
    private static final int METHODID_REQUEST_JOB_STORAGE = 0;
    private static final int METHODID_VALIDATE = 1;
    private static final int METHODID_SUBMIT_JOB = 2;
    private static final int METHODID_KILL_JOB = 3;
    private static final int METHODID_GET_JOB_RESULT = 4;
    private static final int METHODID_GET_SUPPORTED_JOB_TYPES = 5;
    private static final int METHODID_GET_JOB_STATUS = 6;
    private static final int METHODID_GET_JOB_LIST = 7;
    /**
     * READ_JOB_LOG (8) and GET_JOB_FILE (11) are the two streaming ids. They route through the
     * same invoke overload as the unary calls, because UnaryMethod and ServerStreamingMethod share
     * the signature invoke(request, observer).
     */
    private static final int METHODID_READ_JOB_LOG = 8;
    private static final int METHODID_SET_JOB_PRIORITY = 9;
    private static final int METHODID_GET_JOB_FILE_LIST = 10;
    private static final int METHODID_GET_JOB_FILE = 11;
    /**
     * Cache for the service descriptor, null until getServiceDescriptor first runs. It is volatile
     * so that a reader outside the lock sees the finished object.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Reads the volatile field once. A non-null result is returned without taking the lock.
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            // Each descriptor getter called below takes this same class monitor again. Java
            // monitors are re-entrant, so the thread does not block on itself.
            synchronized (ExecutorServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // The twelve methods are added in METHODID order under SERVICE_NAME.
                    // ServiceDescriptor requires every method's full name to carry this same
                    // service name and rejects duplicates, so a mismatched literal in a getter
                    // would fail here. The file supplier attaches the proto schema for tools that
                    // read it.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new ExecutorServiceFileDescriptorSupplier())
                            .addMethod(getRequestJobStorageMethod())
                            .addMethod(getValidateMethod())
                            .addMethod(getSubmitJobMethod())
                            .addMethod(getKillJobMethod())
                            .addMethod(getGetJobResultMethod())
                            .addMethod(getGetSupportedJobTypesMethod())
                            .addMethod(getGetJobStatusMethod())
                            .addMethod(getGetJobListMethod())
                            .addMethod(getReadJobLogMethod())
                            .addMethod(getSetJobPriorityMethod())
                            .addMethod(getGetJobFileListMethod())
                            .addMethod(getGetJobFileMethod())
                            .build();
                }
            }
        }
        // Returns the cached or newly built service descriptor. bindService builds its server
        // definition from this object.
        return result;
    }

    /**
     * Implements all four server handler interfaces so one class serves any call type. The id
     * given at construction chooses which ExecutorServiceImplBase method a call reaches.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * The service instance whose overridden handler runs for every call on this handler.
         */
        private final ExecutorServiceImplBase serviceImpl;
        /**
         * One of the METHODID constants, fixed when bindService creates the handler.
         */
        private final int methodId;

        MethodHandlers(ExecutorServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * This is the invoke for unary and server-streaming calls. gRPC calls it once per incoming
         * request with the parsed message and the response observer.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Every id that bindService registers has a case here. An id without a case reaches
            // the default branch.
            switch (methodId) {
                case METHODID_REQUEST_JOB_STORAGE:
                    // The request cast matches the type that this id's descriptor marshaller
                    // produces, because bindService pairs them. The observer cast is unchecked
                    // because of type erasure.
                    serviceImpl.requestJobStorage((JobStorageRequest) request,
                            (io.grpc.stub.StreamObserver<JobStorageResponse>) responseObserver);
                    break;
                case METHODID_VALIDATE:
                    serviceImpl.validate((JobSubmitRequest) request,
                            (io.grpc.stub.StreamObserver<ValidationResponse>) responseObserver);
                    break;
                case METHODID_SUBMIT_JOB:
                    // Validate and SubmitJob both cast to JobSubmitRequest. Only the id decides
                    // which handler runs.
                    serviceImpl.submitJob((JobSubmitRequest) request,
                            (io.grpc.stub.StreamObserver<JobSubmitResponse>) responseObserver);
                    break;
                case METHODID_KILL_JOB:
                    serviceImpl.killJob((KillJobRequest) request,
                            (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
                    break;
                case METHODID_GET_JOB_RESULT:
                    serviceImpl.getJobResult((JobResultRequest) request,
                            (io.grpc.stub.StreamObserver<JobResultResponse>) responseObserver);
                    break;
                case METHODID_GET_SUPPORTED_JOB_TYPES:
                    serviceImpl.getSupportedJobTypes((SupportedTypesRequest) request,
                            (io.grpc.stub.StreamObserver<SupportedTypesResponse>) responseObserver);
                    break;
                case METHODID_GET_JOB_STATUS:
                    serviceImpl.getJobStatus((JobStatusRequest) request,
                            (io.grpc.stub.StreamObserver<JobStatusResponse>) responseObserver);
                    break;
                case METHODID_GET_JOB_LIST:
                    // The Empty cast matches the GetJobList descriptor's request marshaller.
                    serviceImpl.getJobList((com.google.protobuf.Empty) request,
                            (io.grpc.stub.StreamObserver<JobListResponse>) responseObserver);
                    break;
                case METHODID_READ_JOB_LOG:
                    // A streaming id, dispatched like the unary ones. The handler drives the
                    // stream through the observer.
                    serviceImpl.readJobLog((JobLogRequest) request,
                            (io.grpc.stub.StreamObserver<JobLogBatchResponse>) responseObserver);
                    break;
                case METHODID_SET_JOB_PRIORITY:
                    serviceImpl.setJobPriority((SetJobPriorityRequest) request,
                            (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
                    break;
                case METHODID_GET_JOB_FILE_LIST:
                    serviceImpl.getJobFileList((GetJobFileListRequest) request,
                            (io.grpc.stub.StreamObserver<GetJobFileListResponse>) responseObserver);
                    break;
                case METHODID_GET_JOB_FILE:
                    // The second streaming id. Chunks flow out through the observer passed in.
                    serviceImpl.getJobFile((GetJobFileRequest) request,
                            (io.grpc.stub.StreamObserver<GetJobFileChunkResponse>) responseObserver);
                    break;
                // Reached only for an id that has no case above, and then it throws
                // AssertionError.
                default:
                    throw new AssertionError();
            }
        }

        /**
         * This is the invoke for client-streaming and bidirectional calls. The service declares
         * none, so the switch has only a default and every id throws AssertionError. bindService
         * never registers a handler that reaches it.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Resolves protobuf descriptors on demand from the file descriptor that ExecutorDpm exposes,
     * instead of holding them. Both subclasses inherit these two lookups.
     */
    private static abstract class ExecutorServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        /**
         * The constructor is package-private and empty. The supplier holds no state.
         */
        ExecutorServiceBaseDescriptorSupplier() {
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            // Returns the file-level descriptor of the proto that defines this service and its
            // messages.
            return ExecutorDpm.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // Looks the service up by its short proto name. findServiceByName returns null if the
            // file has no service with that name.
            return getFileDescriptor().findServiceByName("ExecutorService");
        }
    }

    /**
     * Adds nothing to the base class. getServiceDescriptor attaches an instance as the service's
     * schema descriptor, where schema readers such as gRPC server reflection can request the file
     * and service descriptors.
     */
    private static final class ExecutorServiceFileDescriptorSupplier
            extends ExecutorServiceBaseDescriptorSupplier {
        ExecutorServiceFileDescriptorSupplier() {
        }
    }

    /**
     * Per-method supplier. Each descriptor getter attaches one, built with the same method name it
     * uses in the wire name.
     */
    private static final class ExecutorServiceMethodDescriptorSupplier
            extends ExecutorServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        /**
         * The short proto method name, for example "GetJobFile", that getMethodDescriptor looks
         * up.
         */
        private final String methodName;

        ExecutorServiceMethodDescriptorSupplier(String methodName) {
            // Stored as given. A name absent from the service makes getMethodDescriptor return
            // null.
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Resolves the method by name on each call through the service lookup.
            // findMethodByName returns null when the service has no method by that name.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }
}
