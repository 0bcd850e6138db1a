/*
 * Defines the gRPC client and server bindings for a service with two unary calls. GetJobEvents
 * takes a JobEventRequest and returns a JobEventResponse; AcceptJobEvent takes a
 * LastAcceptedEventRequest and returns google.protobuf.Empty. Method descriptors and the service
 * descriptor are built once on first use and cached in volatile static fields, and the stubs, the
 * server base class and the service descriptor all fetch them through the same getters, so client
 * and server agree on names and marshallers. On the server, bindService ties each method to a
 * MethodHandlers instance keyed by an integer id, which calls back into the overridable methods of
 * ExecutorDpeEventServiceImplBase.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

public final class ExecutorDpeEventServiceGrpc {

  /**
   * Private so the class is used only through its static members.
   */
  private ExecutorDpeEventServiceGrpc() {}

  /**
   * Prefix of every full method name, joined as "SERVICE_NAME/GetJobEvents"; the peer must use the
   * same string, or gRPC answers calls with UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.dpe.executor.events.ExecutorDpeEventService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest,
      com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> getGetJobEventsMethod;

  /**
   * Builds the GetJobEvents descriptor on first use with double-checked locking. The volatile
   * field is read once into a local, and the class lock is taken only while it is null; inside the
   * lock the field is checked again, so concurrent first callers end up sharing one instance. The
   * descriptor marks the call as unary, builds both marshallers from the messages' default
   * instances, and attaches a schema supplier that looks the proto method up by name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetJobEvents",
      requestType = com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest.class,
      responseType = com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest,
      com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> getGetJobEventsMethod() {
    io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest, com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> getGetJobEventsMethod;
    if ((getGetJobEventsMethod = ExecutorDpeEventServiceGrpc.getGetJobEventsMethod) == null) {
      synchronized (ExecutorDpeEventServiceGrpc.class) {
        if ((getGetJobEventsMethod = ExecutorDpeEventServiceGrpc.getGetJobEventsMethod) == null) {
          // Writes the field and the local in one step. The volatile field is written only after
          // build() returns, so a reader outside the lock never sees a half-built descriptor.
          ExecutorDpeEventServiceGrpc.getGetJobEventsMethod = getGetJobEventsMethod =
              io.grpc.MethodDescriptor.<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest, com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetJobEvents"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ExecutorDpeEventServiceMethodDescriptorSupplier("GetJobEvents"))
              .build();
        }
      }
    }
    // Returns the local, which avoids a second volatile read of the field.
    return getGetJobEventsMethod;
  }

  /**
   * Cache for the AcceptJobEvent descriptor, null until getAcceptJobEventMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest,
      com.google.protobuf.Empty> getAcceptJobEventMethod;

  /**
   * Uses the same lazy, locked construction as getGetJobEventsMethod. The response type is Empty,
   * so a successful call signals completion and carries no data.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AcceptJobEvent",
      requestType = com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest,
      com.google.protobuf.Empty> getAcceptJobEventMethod() {
    io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest, com.google.protobuf.Empty> getAcceptJobEventMethod;
    if ((getAcceptJobEventMethod = ExecutorDpeEventServiceGrpc.getAcceptJobEventMethod) == null) {
      synchronized (ExecutorDpeEventServiceGrpc.class) {
        if ((getAcceptJobEventMethod = ExecutorDpeEventServiceGrpc.getAcceptJobEventMethod) == null) {
          ExecutorDpeEventServiceGrpc.getAcceptJobEventMethod = getAcceptJobEventMethod =
              io.grpc.MethodDescriptor.<com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AcceptJobEvent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new ExecutorDpeEventServiceMethodDescriptorSupplier("AcceptJobEvent"))
              .build();
        }
      }
    }
    return getAcceptJobEventMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ExecutorDpeEventServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub uses this factory to create the stub with default CallOptions; the other two
    // stub kinds use the same pattern.
    io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceStub>() {
        @java.lang.Override
        public ExecutorDpeEventServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExecutorDpeEventServiceStub(channel, callOptions);
        }
      };
    return ExecutorDpeEventServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ExecutorDpeEventServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceBlockingStub>() {
        @java.lang.Override
        public ExecutorDpeEventServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExecutorDpeEventServiceBlockingStub(channel, callOptions);
        }
      };
    return ExecutorDpeEventServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ExecutorDpeEventServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ExecutorDpeEventServiceFutureStub>() {
        @java.lang.Override
        public ExecutorDpeEventServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ExecutorDpeEventServiceFutureStub(channel, callOptions);
        }
      };
    return ExecutorDpeEventServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class whose subclasses override getJobEvents and acceptJobEvent. A method
   * left as is answers its call with UNIMPLEMENTED through asyncUnimplementedUnaryCall.
   */
  public static abstract class ExecutorDpeEventServiceImplBase implements io.grpc.BindableService {

    public void getJobEvents(com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest request,
        io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobEventsMethod(), responseObserver);
    }

    public void acceptJobEvent(com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAcceptJobEventMethod(), responseObserver);
    }

    /**
     * Final, so every call is routed through MethodHandlers. Each method is registered under the
     * shared service descriptor with its own id, so adding a method also needs a new id constant
     * and a matching case in MethodHandlers.invoke.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetJobEventsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest,
                com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse>(
                  this, METHODID_GET_JOB_EVENTS)))
          .addMethod(
            getAcceptJobEventMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_ACCEPT_JOB_EVENT)))
          .build();
    }
  }

  /**
   * Callback-style client: each call returns at once and later reports the single response or the
   * error to the given StreamObserver.
   */
  public static final class ExecutorDpeEventServiceStub extends io.grpc.stub.AbstractAsyncStub<ExecutorDpeEventServiceStub> {
    private ExecutorDpeEventServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options change, as with withDeadline, to make a new stub of the
     * same type over the same channel.
     */
    @java.lang.Override
    protected ExecutorDpeEventServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExecutorDpeEventServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall on each invocation with this stub's CallOptions, so a deadline set on
     * the stub applies to that call.
     */
    public void getJobEvents(com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest request,
        io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetJobEventsMethod(), getCallOptions()), request, responseObserver);
    }

    public void acceptJobEvent(com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAcceptJobEventMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each call waits on the calling thread for the response, and a failed call
   * surfaces as a thrown StatusRuntimeException.
   */
  public static final class ExecutorDpeEventServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<ExecutorDpeEventServiceBlockingStub> {
    private ExecutorDpeEventServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExecutorDpeEventServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExecutorDpeEventServiceBlockingStub(channel, callOptions);
    }

    public com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse getJobEvents(com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetJobEventsMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty acceptJobEvent(com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAcceptJobEventMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client: each call returns a ListenableFuture that completes with the response or
   * fails with the call's status.
   */
  public static final class ExecutorDpeEventServiceFutureStub extends io.grpc.stub.AbstractFutureStub<ExecutorDpeEventServiceFutureStub> {
    private ExecutorDpeEventServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ExecutorDpeEventServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ExecutorDpeEventServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse> getJobEvents(
        com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetJobEventsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> acceptJobEvent(
        com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAcceptJobEventMethod(), getCallOptions()), request);
    }
  }

  /**
   * Route ids used by bindService and MethodHandlers.invoke; each must be unique and have a case
   * in the unary invoke switch.
   */
  private static final int METHODID_GET_JOB_EVENTS = 0;
  private static final int METHODID_ACCEPT_JOB_EVENT = 1;

  /**
   * Adapter implementing every ServerCalls method shape, although only the unary invoke has cases.
   * bindService creates one instance per bound method, holding the service implementation and that
   * method's id.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ExecutorDpeEventServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ExecutorDpeEventServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor of the
      // matching request and response types.
      switch (methodId) {
        case METHODID_GET_JOB_EVENTS:
          serviceImpl.getJobEvents((com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventRequest) request,
              (io.grpc.stub.StreamObserver<com.garnolor.one.dppapi.proto.dpe.executor.events.JobEventResponse>) responseObserver);
          break;
        case METHODID_ACCEPT_JOB_EVENT:
          serviceImpl.acceptJobEvent((com.garnolor.one.dppapi.proto.dpe.executor.events.LastAcceptedEventRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        default:
          // Reached only for an id that has no case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this form of invoke has only the default branch
      // and throws AssertionError whenever it is called.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the proto file and service descriptors for descriptor lookups. The file comes from
   * ExecutorDpeEvents, and the service is found by its short name; findServiceByName returns null
   * if the file has no service of that name.
   */
  private static abstract class ExecutorDpeEventServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ExecutorDpeEventServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ExecutorDpeEventService");
    }
  }

  /**
   * Attached to the service descriptor; it adds nothing to the base class.
   */
  private static final class ExecutorDpeEventServiceFileDescriptorSupplier
      extends ExecutorDpeEventServiceBaseDescriptorSupplier {
    ExecutorDpeEventServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor; it resolves the proto method on request by the name given
   * at construction, such as "AcceptJobEvent".
   */
  private static final class ExecutorDpeEventServiceMethodDescriptorSupplier
      extends ExecutorDpeEventServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ExecutorDpeEventServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until getServiceDescriptor first builds it.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, with the same double-checked lock as the method getters.
   * Listing both methods forces their descriptors to be built, and those getters take the same
   * class lock again, which Java's reentrant monitors allow. bindService passes the result to
   * ServerServiceDefinition.builder.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ExecutorDpeEventServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ExecutorDpeEventServiceFileDescriptorSupplier())
              .addMethod(getGetJobEventsMethod())
              .addMethod(getAcceptJobEventMethod())
              .build();
        }
      }
    }
    return result;
  }
}
