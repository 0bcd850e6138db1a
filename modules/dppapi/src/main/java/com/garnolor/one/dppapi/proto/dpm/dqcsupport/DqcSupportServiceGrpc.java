/*
 * Client and server bindings for a remote service with two unary calls, GetReader and GetPlan,
 * each taking one request message and returning one response. Each call's method descriptor is
 * built lazily once and then shared by the three client stub kinds, the server base class and the
 * service descriptor. Clients get a stub from a Channel; servers subclass
 * DqcSupportServiceImplBase, and bindService routes each incoming call through MethodHandlers by
 * an integer id. Descriptor suppliers tie the runtime descriptors back to the protobuf schema
 * returned by DqcSupport.getDescriptor().
 */
package com.garnolor.one.dppapi.proto.dpm.dqcsupport;

public final class DqcSupportServiceGrpc {

  private DqcSupportServiceGrpc() {}

  /**
   * Prefix of every full method name: the full name of GetReader is this value, a slash, then
   * "GetReader".
   */
  public static final java.lang.String SERVICE_NAME = "garnolor.dppapi.dpm.dqcsupport.DqcSupportService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ReaderRequest,
      ReaderResponse> getGetReaderMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetReader",
      requestType = ReaderRequest.class,
      responseType = ReaderResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ReaderRequest,
      ReaderResponse> getGetReaderMethod() {
    // Double-checked locking: the volatile field is read once into a local, and the class lock is
    // taken only while it is still null and then checked again, so only one descriptor is ever
    // published and later calls skip the lock entirely.
    io.grpc.MethodDescriptor<ReaderRequest, ReaderResponse> getGetReaderMethod;
    if ((getGetReaderMethod = DqcSupportServiceGrpc.getGetReaderMethod) == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        if ((getGetReaderMethod = DqcSupportServiceGrpc.getGetReaderMethod) == null) {
          // The marshallers parse and write bytes as protobuf messages of the default instances'
          // types, and the schema supplier lets reflection find the proto method by its name
          // "GetReader".
          DqcSupportServiceGrpc.getGetReaderMethod = getGetReaderMethod =
              io.grpc.MethodDescriptor.<ReaderRequest, ReaderResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetReader"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReaderRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ReaderResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcSupportServiceMethodDescriptorSupplier("GetReader"))
              .build();
        }
      }
    }
    return getGetReaderMethod;
  }

  /**
   * Holds the GetPlan descriptor, null until the first call to getGetPlanMethod; volatile so other
   * threads see only a fully built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<PlanRequest,
      PlanResponse> getGetPlanMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPlan",
      requestType = PlanRequest.class,
      responseType = PlanResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PlanRequest,
      PlanResponse> getGetPlanMethod() {
    // Same lazy, locked build as for GetReader, with its own field but the same class-wide lock.
    io.grpc.MethodDescriptor<PlanRequest, PlanResponse> getGetPlanMethod;
    if ((getGetPlanMethod = DqcSupportServiceGrpc.getGetPlanMethod) == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        if ((getGetPlanMethod = DqcSupportServiceGrpc.getGetPlanMethod) == null) {
          DqcSupportServiceGrpc.getGetPlanMethod = getGetPlanMethod =
              io.grpc.MethodDescriptor.<PlanRequest, PlanResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPlan"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PlanRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  PlanResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcSupportServiceMethodDescriptorSupplier("GetPlan"))
              .build();
        }
      }
    }
    return getGetPlanMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DqcSupportServiceStub newStub(io.grpc.Channel channel) {
    // The factory is how AbstractStub creates an instance from a channel and call options; a
    // stub's build method is then used to make a new stub whenever its options change.
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceStub>() {
        @java.lang.Override
        public DqcSupportServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceStub(channel, callOptions);
        }
      };
    // Starts from the default call options; callers can derive stubs with deadlines or other
    // options from the result.
    return DqcSupportServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DqcSupportServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceBlockingStub>() {
        @java.lang.Override
        public DqcSupportServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceBlockingStub(channel, callOptions);
        }
      };
    // Calls on this stub hold the calling thread until the response or an error arrives.
    return DqcSupportServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DqcSupportServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceFutureStub>() {
        @java.lang.Override
        public DqcSupportServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceFutureStub(channel, callOptions);
        }
      };
    // Calls on this stub return at once with a future that completes when the call ends.
    return DqcSupportServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server side: subclass and override getReader and getPlan; a method left as it is answers each
   * request with an UNIMPLEMENTED status instead of a response.
   */
  public static abstract class DqcSupportServiceImplBase implements io.grpc.BindableService {

    public void getReader(ReaderRequest request,
        io.grpc.stub.StreamObserver<ReaderResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetReaderMethod(), responseObserver);
    }

    public void getPlan(PlanRequest request,
        io.grpc.stub.StreamObserver<PlanResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPlanMethod(), responseObserver);
    }

    /**
     * Pairs each descriptor with a handler holding this instance and the method's id; the id given
     * here must match the case that calls the same method in MethodHandlers.invoke, or requests
     * reach the wrong method or hit the AssertionError.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetReaderMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ReaderRequest,
                ReaderResponse>(
                  this, METHODID_GET_READER)))
          .addMethod(
            getGetPlanMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PlanRequest,
                PlanResponse>(
                  this, METHODID_GET_PLAN)))
          .build();
    }
  }

  /**
   * Async stub: results and errors go to the given StreamObserver callbacks rather than being
   * returned.
   */
  public static final class DqcSupportServiceStub extends io.grpc.stub.AbstractAsyncStub<DqcSupportServiceStub> {
    private DqcSupportServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DqcSupportServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcSupportServiceStub(channel, callOptions);
    }

    public void getReader(ReaderRequest request,
        io.grpc.stub.StreamObserver<ReaderResponse> responseObserver) {
      // A fresh ClientCall is made for each invocation, carrying this stub's call options such as
      // a deadline.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetReaderMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPlan(PlanRequest request,
        io.grpc.stub.StreamObserver<PlanResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPlanMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub; a call that fails raises StatusRuntimeException rather than returning a
   * response.
   */
  public static final class DqcSupportServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DqcSupportServiceBlockingStub> {
    private DqcSupportServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DqcSupportServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcSupportServiceBlockingStub(channel, callOptions);
    }

    public ReaderResponse getReader(ReaderRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetReaderMethod(), getCallOptions(), request);
    }

    public PlanResponse getPlan(PlanRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPlanMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub; a call that fails completes its future with the error instead of a response.
   */
  public static final class DqcSupportServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DqcSupportServiceFutureStub> {
    private DqcSupportServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DqcSupportServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcSupportServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<ReaderResponse> getReader(
        ReaderRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetReaderMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<PlanResponse> getPlan(
        PlanRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPlanMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys used by bindService and MethodHandlers; each must be distinct and have a
   * matching case in the unary invoke switch.
   */
  private static final int METHODID_GET_READER = 0;
  private static final int METHODID_GET_PLAN = 1;

  /**
   * Implements all four handler shapes, but only the unary form of invoke is used, since both
   * methods are bound with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final DqcSupportServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DqcSupportServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService builds each handler with the id whose
      // descriptor carries the matching request and response types.
      switch (methodId) {
        case METHODID_GET_READER:
          serviceImpl.getReader((ReaderRequest) request,
              (io.grpc.stub.StreamObserver<ReaderResponse>) responseObserver);
          break;
        case METHODID_GET_PLAN:
          serviceImpl.getPlan((PlanRequest) request,
              (io.grpc.stub.StreamObserver<PlanResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler were built with an id that has no case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No method of this service streams, so every id falls to the default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Resolves the file descriptor from DqcSupport and finds the service in it by the name
   * "DqcSupportService"; protobuf's findServiceByName returns null if that name is absent.
   */
  private static abstract class DqcSupportServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DqcSupportServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return DqcSupport.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DqcSupportService");
    }
  }

  private static final class DqcSupportServiceFileDescriptorSupplier
      extends DqcSupportServiceBaseDescriptorSupplier {
    DqcSupportServiceFileDescriptorSupplier() {}
  }

  /**
   * Keeps only the method name and looks the method up in the service descriptor on each call to
   * getMethodDescriptor.
   */
  private static final class DqcSupportServiceMethodDescriptorSupplier
      extends DqcSupportServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    DqcSupportServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built on the first call to getServiceDescriptor and shared
   * afterwards.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method descriptors; the method getters it calls
   * inside the lock take the same class monitor again, which Java allows because synchronized
   * locks are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DqcSupportServiceFileDescriptorSupplier())
              .addMethod(getGetReaderMethod())
              .addMethod(getGetPlanMethod())
              .build();
        }
      }
    }
    return result;
  }
}
