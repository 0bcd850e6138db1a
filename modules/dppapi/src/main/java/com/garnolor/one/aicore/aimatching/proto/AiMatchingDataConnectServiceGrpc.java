/*
 * Defines the client and server bindings for one server-streaming gRPC call, AiMatchingData, which
 * takes an AiMatchingDataRequest and streams back ProvideDataResponse messages. The method
 * descriptor and the service descriptor are each built lazily, once, under a lock on this class.
 * Every stub and the server binding then share those same instances. Clients wrap a Channel in an
 * async, blocking or future stub, while servers subclass the base class, whose bindService routes
 * each call through MethodHandlers by method id to aiMatchingData. The descriptor suppliers expose
 * the protobuf schema by looking up the service and method by name in AiMatchingOuterClass's file
 * descriptor.
 */
package com.garnolor.one.aicore.aimatching.proto;

public final class AiMatchingDataConnectServiceGrpc {

  private AiMatchingDataConnectServiceGrpc() {}

  /**
   * Together with "/AiMatchingData" this forms the path clients call. The method descriptor
   * repeats the same literal, so both must change together and must match the proto package and
   * service.
   */
  public static final String SERVICE_NAME = "garnolor.aicore.ai_matching.AiMatchingDataConnectService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AiMatchingDataRequest,
      ProvideDataResponse> getAiMatchingDataMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AiMatchingData",
      requestType = AiMatchingDataRequest.class,
      responseType = ProvideDataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<AiMatchingDataRequest,
      ProvideDataResponse> getAiMatchingDataMethod() {
    // The volatile field is copied into a local so the common path reads it only once.
    io.grpc.MethodDescriptor<AiMatchingDataRequest, ProvideDataResponse> getAiMatchingDataMethod;
    if ((getAiMatchingDataMethod = AiMatchingDataConnectServiceGrpc.getAiMatchingDataMethod) == null) {
      synchronized (AiMatchingDataConnectServiceGrpc.class) {
        // This second check under the lock stops two threads that both saw null from each building
        // a descriptor.
        if ((getAiMatchingDataMethod = AiMatchingDataConnectServiceGrpc.getAiMatchingDataMethod) == null) {
          // The field and the local are set in one statement so the value returned is the one that
          // was published.
          AiMatchingDataConnectServiceGrpc.getAiMatchingDataMethod = getAiMatchingDataMethod =
              io.grpc.MethodDescriptor.<AiMatchingDataRequest, ProvideDataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.aicore.ai_matching.AiMatchingDataConnectService", "AiMatchingData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AiMatchingDataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProvideDataResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AiMatchingDataConnectServiceMethodDescriptorSupplier("AiMatchingData"))
                  .build();
          }
        }
     }
     // The indentation is uneven here, but the return sits outside the null check, so a cached
     // descriptor is returned too.
     return getAiMatchingDataMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AiMatchingDataConnectServiceStub newStub(io.grpc.Channel channel) {
    // The returned stub shares the channel and does not own it, so the caller is responsible for
    // shutting the channel down.
    return new AiMatchingDataConnectServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AiMatchingDataConnectServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // On the blocking stub, aiMatchingData returns an Iterator that waits for each streamed
    // message.
    return new AiMatchingDataConnectServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AiMatchingDataConnectServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This stub has no call methods, since future stubs only cover unary calls and this service
    // has only a server-streaming call.
    return new AiMatchingDataConnectServiceFutureStub(channel);
  }

  public static abstract class AiMatchingDataConnectServiceImplBase implements io.grpc.BindableService {

    public void aiMatchingData(AiMatchingDataRequest request,
        io.grpc.stub.StreamObserver<ProvideDataResponse> responseObserver) {
      // Unless a subclass overrides this method, the call is closed with gRPC's UNIMPLEMENTED
      // status and no messages are sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAiMatchingDataMethod(), responseObserver);
    }

    /**
     * Because this method is final, subclasses only supply aiMatchingData. The descriptor and
     * handler wiring stay fixed here.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAiMatchingDataMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                AiMatchingDataRequest,
                ProvideDataResponse>(
                  this, METHODID_AI_MATCHING_DATA)))
          .build();
    }
  }

  public static final class AiMatchingDataConnectServiceStub extends io.grpc.stub.AbstractStub<AiMatchingDataConnectServiceStub> {
    private AiMatchingDataConnectServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AiMatchingDataConnectServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when methods such as withDeadline derive a copy with new
     * CallOptions, which leaves the original stub unchanged.
     */
    @java.lang.Override
    protected AiMatchingDataConnectServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingDataConnectServiceStub(channel, callOptions);
    }

    public void aiMatchingData(AiMatchingDataRequest request,
        io.grpc.stub.StreamObserver<ProvideDataResponse> responseObserver) {
      // The call is non-blocking. Responses arrive through onNext on responseObserver, and the
      // stream ends with either onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getAiMatchingDataMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class AiMatchingDataConnectServiceBlockingStub extends io.grpc.stub.AbstractStub<AiMatchingDataConnectServiceBlockingStub> {
    private AiMatchingDataConnectServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AiMatchingDataConnectServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AiMatchingDataConnectServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingDataConnectServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<ProvideDataResponse> aiMatchingData(
        AiMatchingDataRequest request) {
      // Each hasNext or next call blocks until the server sends a message or ends the stream. A
      // failed call surfaces as a StatusRuntimeException from the iterator.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getAiMatchingDataMethod(), getCallOptions(), request);
    }
  }

  public static final class AiMatchingDataConnectServiceFutureStub extends io.grpc.stub.AbstractStub<AiMatchingDataConnectServiceFutureStub> {
    private AiMatchingDataConnectServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AiMatchingDataConnectServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AiMatchingDataConnectServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingDataConnectServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * This id is the key that MethodHandlers switches on. It must stay unique if more methods are
   * added.
   */
  private static final int METHODID_AI_MATCHING_DATA = 0;

  /**
   * A single class implements all four handler shapes so one object can back any call type. Only
   * the request-plus-observer invoke is used here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AiMatchingDataConnectServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AiMatchingDataConnectServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id is fixed at construction. An id with no case throws AssertionError instead of
      // silently dropping the call.
      switch (methodId) {
        case METHODID_AI_MATCHING_DATA:
          serviceImpl.aiMatchingData((AiMatchingDataRequest) request,
              (io.grpc.stub.StreamObserver<ProvideDataResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No method of this service takes a stream of requests, so this form throws for every id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This base class supplies schema lookups. The service name used here must match the proto,
   * because a failed lookup returns null instead of throwing.
   */
  private static abstract class AiMatchingDataConnectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AiMatchingDataConnectServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return AiMatchingOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("AiMatchingDataConnectService");
    }
  }

  private static final class AiMatchingDataConnectServiceFileDescriptorSupplier
      extends AiMatchingDataConnectServiceBaseDescriptorSupplier {
    AiMatchingDataConnectServiceFileDescriptorSupplier() {}
  }

  /**
   * Each instance holds the name of one method so that its protobuf MethodDescriptor can be
   * resolved on demand.
   */
  private static final class AiMatchingDataConnectServiceMethodDescriptorSupplier
      extends AiMatchingDataConnectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    AiMatchingDataConnectServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // This resolves through the service descriptor on every call, and yields null if no method
      // of that name exists.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This field is cached with the same double-checked locking used for the method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AiMatchingDataConnectServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method is added through getAiMatchingDataMethod, so the service descriptor and the
          // stubs share one descriptor instance.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AiMatchingDataConnectServiceFileDescriptorSupplier())
              .addMethod(getAiMatchingDataMethod())
              .build();
        }
      }
    }
    return result;
  }
}
