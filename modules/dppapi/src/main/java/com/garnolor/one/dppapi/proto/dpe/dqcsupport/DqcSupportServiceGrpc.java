/*
 * Defines the gRPC plumbing for a service with two unary calls, GetQuery and GetQuoting, which
 * client stubs and server implementations share. Each call has a MethodDescriptor that is built on
 * first use and cached in a volatile static field. getServiceDescriptor bundles both descriptors,
 * and the server base class's bindService pairs each one with a MethodHandlers that routes
 * requests by an integer id. Clients pick one of three stub kinds (async with a StreamObserver,
 * blocking, or ListenableFuture), and every kind opens calls on a Channel with the same
 * descriptors and the stub's CallOptions. Schema suppliers look up the protobuf file, service and
 * method descriptors in DqcSupport by name.
 */
package com.garnolor.one.dppapi.proto.dpe.dqcsupport;

public final class DqcSupportServiceGrpc {

  private DqcSupportServiceGrpc() {}

  /**
   * Joined with '/' and a method name, this forms each call's full name, for example
   * "garnolor.dppapi.dpe.dqcsupport.DqcSupportService/GetQuery".
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.dpe.dqcsupport.DqcSupportService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<QueryRequest,
      QueryResponse> getGetQueryMethod;

  /**
   * The annotation records the same name, message types and UNARY kind that the builder below
   * sets, so the two must be changed together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetQuery",
      requestType = QueryRequest.class,
      responseType = QueryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QueryRequest,
      QueryResponse> getGetQueryMethod() {
    // The volatile field is copied into a local so the fast path reads it once; the null check,
    // lock and second check below make sure only one thread ever builds the descriptor.
    io.grpc.MethodDescriptor<QueryRequest, QueryResponse> getGetQueryMethod;
    if ((getGetQueryMethod = DqcSupportServiceGrpc.getGetQueryMethod) == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        // The field is read again under the class lock because another thread may have built and
        // published the descriptor while this one waited.
        if ((getGetQueryMethod = DqcSupportServiceGrpc.getGetQueryMethod) == null) {
          // The full method name must stay
          // "garnolor.dppapi.dpe.dqcsupport.DqcSupportService/GetQuery", as client and server
          // match calls on this exact string. Renaming it breaks callers built against the proto.
          DqcSupportServiceGrpc.getGetQueryMethod = getGetQueryMethod =
              io.grpc.MethodDescriptor.<QueryRequest, QueryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QueryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcSupportServiceMethodDescriptorSupplier("GetQuery"))
              .build();
        }
      }
    }
    // After the first build, every caller gets the same descriptor instance.
    return getGetQueryMethod;
  }

  /**
   * Cached GetQuoting descriptor, filled in lazily by getGetQuotingMethod under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<QuotingRequest,
      QuotingResponse> getGetQuotingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetQuoting",
      requestType = QuotingRequest.class,
      responseType = QuotingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<QuotingRequest,
      QuotingResponse> getGetQuotingMethod() {
    io.grpc.MethodDescriptor<QuotingRequest, QuotingResponse> getGetQuotingMethod;
    if ((getGetQuotingMethod = DqcSupportServiceGrpc.getGetQuotingMethod) == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        if ((getGetQuotingMethod = DqcSupportServiceGrpc.getGetQuotingMethod) == null) {
          // The field and the local are assigned together, so the return below does not read the
          // volatile field again.
          DqcSupportServiceGrpc.getGetQuotingMethod = getGetQuotingMethod =
              io.grpc.MethodDescriptor.<QuotingRequest, QuotingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetQuoting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QuotingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  QuotingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcSupportServiceMethodDescriptorSupplier("GetQuoting"))
              .build();
        }
      }
    }
    return getGetQuotingMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DqcSupportServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default CallOptions, so the stub starts with no
    // deadline or other per-call settings.
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceStub>() {
        @java.lang.Override
        public DqcSupportServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceStub(channel, callOptions);
        }
      };
    return DqcSupportServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DqcSupportServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub kind.
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceBlockingStub>() {
        @java.lang.Override
        public DqcSupportServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceBlockingStub(channel, callOptions);
        }
      };
    return DqcSupportServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DqcSupportServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the future-returning stub kind.
    io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcSupportServiceFutureStub>() {
        @java.lang.Override
        public DqcSupportServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcSupportServiceFutureStub(channel, callOptions);
        }
      };
    return DqcSupportServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override the calls they serve; a call left unoverridden answers
   * every request with status UNIMPLEMENTED.
   */
  public static abstract class DqcSupportServiceImplBase implements io.grpc.BindableService {

    public void getQuery(QueryRequest request,
        io.grpc.stub.StreamObserver<QueryResponse> responseObserver) {
      // This completes the call with an UNIMPLEMENTED status through responseObserver instead of
      // throwing.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetQueryMethod(), responseObserver);
    }

    public void getQuoting(QuotingRequest request,
        io.grpc.stub.StreamObserver<QuotingResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetQuotingMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers that carries its METHODID, and the builder checks the added methods against
     * those listed in getServiceDescriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetQueryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QueryRequest,
                QueryResponse>(
                  this, METHODID_GET_QUERY)))
          .addMethod(
            getGetQuotingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                QuotingRequest,
                QuotingResponse>(
                  this, METHODID_GET_QUOTING)))
          .build();
    }
  }

  /**
   * Stub instances are immutable. Changing options yields a new stub through build, which keeps
   * the channel.
   */
  public static final class DqcSupportServiceStub extends io.grpc.stub.AbstractAsyncStub<DqcSupportServiceStub> {
    private DqcSupportServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline need a copy with new CallOptions.
     */
    @java.lang.Override
    protected DqcSupportServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcSupportServiceStub(channel, callOptions);
    }

    public void getQuery(QueryRequest request,
        io.grpc.stub.StreamObserver<QueryResponse> responseObserver) {
      // A new ClientCall is opened for each invocation. The response or the failure status arrives
      // later on responseObserver, not on the calling thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void getQuoting(QuotingRequest request,
        io.grpc.stub.StreamObserver<QuotingResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetQuotingMethod(), getCallOptions()), request, responseObserver);
    }
  }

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

    /**
     * Blocks the calling thread until the server replies; a non-OK status is thrown as a
     * StatusRuntimeException.
     */
    public QueryResponse getQuery(QueryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetQueryMethod(), getCallOptions(), request);
    }

    public QuotingResponse getQuoting(QuotingRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetQuotingMethod(), getCallOptions(), request);
    }
  }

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

    /**
     * The returned future completes with the response, or fails with the call's status, without
     * blocking the caller.
     */
    public com.google.common.util.concurrent.ListenableFuture<QueryResponse> getQuery(
        QueryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetQueryMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<QuotingResponse> getQuoting(
        QuotingRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetQuotingMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the switch in invoke. Adding a call requires a new id, a case
   * there and an addMethod entry.
   */
  private static final int METHODID_GET_QUERY = 0;
  private static final int METHODID_GET_QUOTING = 1;

  /**
   * A single handler class serves every call. It implements all four call shapes, but bindService
   * registers it only as a unary handler.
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
      // The unchecked casts match because bindService pairs each id with the descriptor whose
      // request and response types it casts to, for example id 1 with QuotingRequest and
      // QuotingResponse.
      switch (methodId) {
        case METHODID_GET_QUERY:
          serviceImpl.getQuery((QueryRequest) request,
              (io.grpc.stub.StreamObserver<QueryResponse>) responseObserver);
          break;
        case METHODID_GET_QUOTING:
          serviceImpl.getQuoting((QuotingRequest) request,
              (io.grpc.stub.StreamObserver<QuotingResponse>) responseObserver);
          break;
        default:
          // Reached only by an id that has no case here, which bindService never passes.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service defines no streaming calls, so this entry point has no cases and any call to
      // it throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Both suppliers resolve descriptors from DqcSupport's file descriptor. The service is found by
   * its short name, and protobuf returns null if no service has that name.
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
   * Each method descriptor gets one of these with its own method name, so its schema can be found
   * on demand.
   */
  private static final class DqcSupportServiceMethodDescriptorSupplier
      extends DqcSupportServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    DqcSupportServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The name passed in must match a method of the proto service exactly, as in "GetQuery"; if
      // it does not, protobuf returns null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built once by getServiceDescriptor and then shared by bindService and any other caller.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DqcSupportServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Building under the class lock calls getGetQueryMethod and getGetQuotingMethod, which
          // take the same lock; Java monitors are reentrant, so this does not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DqcSupportServiceFileDescriptorSupplier())
              .addMethod(getGetQueryMethod())
              .addMethod(getGetQuotingMethod())
              .build();
        }
      }
    }
    return result;
  }
}
