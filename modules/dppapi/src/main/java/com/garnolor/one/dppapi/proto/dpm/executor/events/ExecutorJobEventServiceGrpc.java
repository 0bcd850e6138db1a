/*
 * Client and server bindings for ExecutorJobEventService, whose only RPC, Subscribe, takes one
 * SubscribeRequest and streams back JobEventResponse messages. The method and service descriptors
 * are built lazily under double-checked locking and shared by three client stub types and the
 * server base class. On the server, bindService routes each call through MethodHandlers, using an
 * integer id, to the subscribe override. On the client, each stub starts the call on its channel
 * with its own call options. Schema suppliers link both descriptors back to the file descriptor
 * built by ExecutorDpmEvents.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.events;

public final class ExecutorJobEventServiceGrpc {

    private ExecutorJobEventServiceGrpc() {}

    /**
     * This must equal the package plus service name declared in the schema. The full method name
     * is built from it as SERVICE_NAME + "/Subscribe".
     */
    public static final String SERVICE_NAME = "garnolor.dppapi.dpm.executor.events.ExecutorJobEventService";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest,
            com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> getSubscribeMethod;

    /**
     * The annotation repeats the full name, the message types and the SERVER_STREAMING type. These
     * must stay in step with the descriptor that the method builds.
     */
    @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "Subscribe", requestType = com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest.class, responseType = com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse.class, methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
    public static io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest,
            com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> getSubscribeMethod() {
        // The volatile field is copied into a local, so once the descriptor exists the fast path
        // costs a single volatile read.
        io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest, com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> getSubscribeMethod;
        if ((getSubscribeMethod = ExecutorJobEventServiceGrpc.getSubscribeMethod) == null) {
            synchronized (ExecutorJobEventServiceGrpc.class) {
                // The second check inside the lock stops two racing threads from each building a
                // descriptor. The volatile write then publishes the finished object to other
                // threads.
                if ((getSubscribeMethod = ExecutorJobEventServiceGrpc.getSubscribeMethod) == null) {
                    // The chained assignment fills both the shared field and the local that is
                    // returned.
                    ExecutorJobEventServiceGrpc.getSubscribeMethod = getSubscribeMethod =
                            io.grpc.MethodDescriptor.<com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest, com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Subscribe"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ExecutorJobEventServiceMethodDescriptorSupplier("Subscribe"))
                                    .build();
                }
            }
        }
        // The result is never null: it was either read as non-null or built inside the lock.
        return getSubscribeMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ExecutorJobEventServiceStub newStub(io.grpc.Channel channel) {
        // An anonymous factory lets AbstractStub.newStub create the stub with default CallOptions.
        // The stub's build method later makes copies with changed options.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceStub>() {
                    @java.lang.Override
                    public ExecutorJobEventServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorJobEventServiceStub(channel, callOptions);
                    }
                };
        return ExecutorJobEventServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ExecutorJobEventServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // The blocking stub can call Subscribe because it returns an iterator over the streamed
        // responses.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceBlockingStub>() {
                    @java.lang.Override
                    public ExecutorJobEventServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorJobEventServiceBlockingStub(channel, callOptions);
                    }
                };
        return ExecutorJobEventServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static ExecutorJobEventServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // This stub declares no call methods. Future stubs cover unary calls only, and Subscribe
        // is server streaming.
        io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceFutureStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<ExecutorJobEventServiceFutureStub>() {
                    @java.lang.Override
                    public ExecutorJobEventServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ExecutorJobEventServiceFutureStub(channel, callOptions);
                    }
                };
        return ExecutorJobEventServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Server implementations subclass this and override subscribe. bindService turns the subclass
     * into a registrable service definition.
     */
    public static abstract class ExecutorJobEventServiceImplBase implements io.grpc.BindableService {

        public void subscribe(com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest request,
                              io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> responseObserver) {
            // Without an override, the call ends at once with an UNIMPLEMENTED status sent to
            // responseObserver, and no responses are sent.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeMethod(), responseObserver);
        }

        /**
         * bindService is final, so the wiring cannot drift: Subscribe is always bound as server
         * streaming to a MethodHandlers for METHODID_SUBSCRIBE. It uses the same method descriptor
         * object that getServiceDescriptor lists.
         */
        @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getSubscribeMethod(),
                            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
                                    new MethodHandlers<
                                            com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest,
                                            com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse>(
                                            this, METHODID_SUBSCRIBE)))
                    .build();
        }
    }

    /**
     * An async client stub: responses are pushed to the caller's observer instead of being
     * returned.
     */
    public static final class ExecutorJobEventServiceStub extends io.grpc.stub.AbstractAsyncStub<ExecutorJobEventServiceStub> {
        private ExecutorJobEventServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build whenever options change, such as a new deadline, and returns a
         * new stub. The original stub keeps its own options.
         */
        @java.lang.Override
        protected ExecutorJobEventServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExecutorJobEventServiceStub(channel, callOptions);
        }

        public void subscribe(com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest request,
                              io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> responseObserver) {
            // Each invocation opens a new call on the channel, sends the single request, and
            // delivers each JobEventResponse, then completion or error, to responseObserver.
            io.grpc.stub.ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(getSubscribeMethod(), getCallOptions()), request, responseObserver);
        }
    }

    public static final class ExecutorJobEventServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExecutorJobEventServiceBlockingStub> {
        private ExecutorJobEventServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected ExecutorJobEventServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExecutorJobEventServiceBlockingStub(channel, callOptions);
        }

        /**
         * hasNext on the returned iterator blocks until the next response arrives or the stream
         * ends. A failed call surfaces as a StatusRuntimeException thrown from the iterator.
         */
        public java.util.Iterator<com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse> subscribe(
                com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest request) {
            return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
                    getChannel(), getSubscribeMethod(), getCallOptions(), request);
        }
    }

    public static final class ExecutorJobEventServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExecutorJobEventServiceFutureStub> {
        private ExecutorJobEventServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected ExecutorJobEventServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ExecutorJobEventServiceFutureStub(channel, callOptions);
        }
    }

    /**
     * This id links the handler created in bindService to the matching case in
     * MethodHandlers.invoke. The two must use the same constant.
     */
    private static final int METHODID_SUBSCRIBE = 0;

    /**
     * One class implements all four handler interfaces so the same type can serve any call shape.
     * Only the single-request invoke form has a real case here.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * Every case delegates to this instance, which is the service object that was bound.
         */
        private final ExecutorJobEventServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(ExecutorJobEventServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Only METHODID_SUBSCRIBE is valid. Any other id throws AssertionError, because
            // bindService never creates such a handler.
            switch (methodId) {
                case METHODID_SUBSCRIBE:
                    serviceImpl.subscribe((com.garnolor.one.dppapi.proto.dpm.executor.events.SubscribeRequest) request,
                            (io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The streaming-request form has no cases, since no client-streaming or bidirectional
            // method exists. Reaching it throws for every id.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Both the file descriptor and the service descriptor come from ExecutorDpmEvents. The service
     * is found by the exact name "ExecutorJobEventService", and findServiceByName returns null if
     * the schema lacks it.
     */
    private static abstract class ExecutorJobEventServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        ExecutorJobEventServiceBaseDescriptorSupplier() {}

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return com.garnolor.one.dppapi.proto.dpm.executor.events.ExecutorDpmEvents.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            return getFileDescriptor().findServiceByName("ExecutorJobEventService");
        }
    }

    /**
     * This supplier is attached to the gRPC ServiceDescriptor, so reflection tools can reach the
     * protobuf schema.
     */
    private static final class ExecutorJobEventServiceFileDescriptorSupplier
            extends ExecutorJobEventServiceBaseDescriptorSupplier {
        ExecutorJobEventServiceFileDescriptorSupplier() {}
    }

    /**
     * This supplier is attached to each method descriptor and carries the method name to look up.
     */
    private static final class ExecutorJobEventServiceMethodDescriptorSupplier
            extends ExecutorJobEventServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        ExecutorJobEventServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // It resolves through the service descriptor, so a renamed method in the schema would
            // make this return null.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * The whole-service descriptor is shared and built once, using the same double-checked locking
     * as getSubscribeMethod.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (ExecutorJobEventServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // It reuses getSubscribeMethod, so the server definition and the clients share
                    // one method descriptor. The builder checks that each method's full name
                    // belongs to SERVICE_NAME.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new ExecutorJobEventServiceFileDescriptorSupplier())
                            .addMethod(getSubscribeMethod())
                            .build();
                }
            }
        }
        // Like getSubscribeMethod, this never returns null after the first call completes.
        return result;
    }
}
