/*
 * Defines the gRPC client and server bindings for a lookup service with a single unary call,
 * GetLookupPath. The method descriptor and the service descriptor are each built lazily on first
 * use and cached in volatile static fields. The three client stub kinds (async, blocking and
 * future) all send calls through that one cached method descriptor. On the server side, a subclass
 * of DqcLookupServiceImplBase overrides getLookupPath, and bindService routes incoming calls to it
 * through MethodHandlers by a numeric method id. The descriptor suppliers tie the runtime
 * descriptors back to the protobuf file descriptor returned by DqcLookup.
 */
package com.garnolor.one.dppapi.proto.dpm.dqc.lookup;

public final class DqcLookupServiceGrpc {

  private DqcLookupServiceGrpc() {}

  /**
   * Combined with a method name to form the wire path, for example SERVICE_NAME +
   * "/GetLookupPath", which is the name that both client and server must agree on.
   */
  public static final java.lang.String SERVICE_NAME = "garnolor.dppapi.dpm.dqc.lookup.DqcLookupService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<DqcLookupPathRequest,
      DqcLookupPathResponse> getGetLookupPathMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetLookupPath",
      requestType = DqcLookupPathRequest.class,
      responseType = DqcLookupPathResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DqcLookupPathRequest,
      DqcLookupPathResponse> getGetLookupPathMethod() {
    // Reads the volatile field into a local once, so the common path after initialisation costs a
    // single volatile read.
    io.grpc.MethodDescriptor<DqcLookupPathRequest, DqcLookupPathResponse> getGetLookupPathMethod;
    if ((getGetLookupPathMethod = DqcLookupServiceGrpc.getGetLookupPathMethod) == null) {
      synchronized (DqcLookupServiceGrpc.class) {
        // The second check inside the lock stops two threads that both saw null from each building
        // and publishing their own descriptor.
        if ((getGetLookupPathMethod = DqcLookupServiceGrpc.getGetLookupPathMethod) == null) {
          // Assigns the local and the volatile field together; the volatile write publishes the
          // fully built descriptor to other threads.
          DqcLookupServiceGrpc.getGetLookupPathMethod = getGetLookupPathMethod =
              io.grpc.MethodDescriptor.<DqcLookupPathRequest, DqcLookupPathResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetLookupPath"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DqcLookupPathRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DqcLookupPathResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcLookupServiceMethodDescriptorSupplier("GetLookupPath"))
              .build();
        }
      }
    }
    return getGetLookupPathMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DqcLookupServiceStub newStub(io.grpc.Channel channel) {
    // The factory is how the AbstractStub base class constructs this stub type; the same pattern
    // is used for the blocking and future stubs below.
    io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceStub>() {
        @java.lang.Override
        public DqcLookupServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcLookupServiceStub(channel, callOptions);
        }
      };
    return DqcLookupServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static DqcLookupServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceBlockingStub>() {
        @java.lang.Override
        public DqcLookupServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcLookupServiceBlockingStub(channel, callOptions);
        }
      };
    return DqcLookupServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DqcLookupServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcLookupServiceFutureStub>() {
        @java.lang.Override
        public DqcLookupServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcLookupServiceFutureStub(channel, callOptions);
        }
      };
    return DqcLookupServiceFutureStub.newStub(factory, channel);
  }

  public static abstract class DqcLookupServiceImplBase implements io.grpc.BindableService {

    /**
     * The default body answers with an UNIMPLEMENTED status, so a server that binds a subclass
     * without overriding this still responds instead of hanging.
     */
    public void getLookupPath(
        DqcLookupPathRequest request,
        io.grpc.stub.StreamObserver<DqcLookupPathResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLookupPathMethod(), responseObserver);
    }

    /**
     * Final so a subclass cannot change the registration; it pairs the cached method descriptor
     * with a handler that carries METHODID_GET_LOOKUP_PATH, which invoke later switches on.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetLookupPathMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DqcLookupPathRequest,
                DqcLookupPathResponse>(
                  this, METHODID_GET_LOOKUP_PATH)))
          .build();
    }
  }

  public static final class DqcLookupServiceStub extends io.grpc.stub.AbstractAsyncStub<DqcLookupServiceStub> {
    private DqcLookupServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the base class whenever a derived copy with changed call options is made, such as
     * withDeadline, so each copy keeps this concrete type.
     */
    @java.lang.Override
    protected DqcLookupServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcLookupServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the response, or an error, arrives later through responseObserver.
     */
    public void getLookupPath(
        DqcLookupPathRequest request,
        io.grpc.stub.StreamObserver<DqcLookupPathResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLookupPathMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class DqcLookupServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DqcLookupServiceBlockingStub> {
    private DqcLookupServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DqcLookupServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcLookupServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Returns a lookup path - specifications for a lookup.
     * </pre>
     */
    public DqcLookupPathResponse getLookupPath(DqcLookupPathRequest request) {
      // Blocks the calling thread until the single response arrives; a failed call surfaces as a
      // StatusRuntimeException rather than a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLookupPathMethod(), getCallOptions(), request);
    }
  }

  public static final class DqcLookupServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DqcLookupServiceFutureStub> {
    private DqcLookupServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DqcLookupServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcLookupServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Returns a lookup path - specifications for a lookup.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<DqcLookupPathResponse> getLookupPath(
        DqcLookupPathRequest request) {
      // The returned future completes with the response or fails with the call's status, without
      // blocking the caller.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLookupPathMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ties bindService to the switch in MethodHandlers.invoke; each method must have its own
   * distinct id.
   */
  private static final int METHODID_GET_LOOKUP_PATH = 0;

  /**
   * One adapter type implements all four call shapes so a single handler class can serve any
   * method; only the unary path is reachable here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final DqcLookupServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DqcLookupServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction and casts the generic request and observer to
      // the concrete message types, which bindService guarantees match.
      switch (methodId) {
        case METHODID_GET_LOOKUP_PATH:
          serviceImpl.getLookupPath((DqcLookupPathRequest) request,
              (io.grpc.stub.StreamObserver<DqcLookupPathResponse>) responseObserver);
          break;
        default:
          // An unknown id can only come from a mismatch between bindService and this switch, so it
          // fails loudly.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this overload always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies protobuf reflection data for the service, which tools such as server reflection read
   * through the schema descriptors attached below.
   */
  private static abstract class DqcLookupServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DqcLookupServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return DqcLookup.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DqcLookupService");
    }
  }

  private static final class DqcLookupServiceFileDescriptorSupplier
      extends DqcLookupServiceBaseDescriptorSupplier {
    DqcLookupServiceFileDescriptorSupplier() {}
  }

  private static final class DqcLookupServiceMethodDescriptorSupplier
      extends DqcLookupServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    DqcLookupServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up by name on every call rather than caching it; the name passed in must
      // match the proto exactly, for example "GetLookupPath".
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // The same double-checked locking as the method getter, on the same class lock.
    if (result == null) {
      synchronized (DqcLookupServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Builds the descriptor once with every method of the service, which here is only
          // GetLookupPath; bindService and gRPC registration both read it.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DqcLookupServiceFileDescriptorSupplier())
              .addMethod(getGetLookupPathMethod())
              .build();
        }
      }
    }
    return result;
  }
}
