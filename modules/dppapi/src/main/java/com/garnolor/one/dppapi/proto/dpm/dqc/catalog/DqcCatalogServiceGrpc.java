/*
 * Binds the unary GetCatalogReaderData call to gRPC on both sides; the call takes a
 * DqcCatalogRequest and returns a DqcCatalogResponse. Clients build an async, blocking or future
 * stub over a channel, and each stub sends through the lazily built method descriptor. Servers
 * subclass the implementation base and override the method. bindService then routes incoming calls
 * through MethodHandlers, by method id, to that override. The method and service descriptors are
 * each built once under the class lock and cached in volatile fields; building the service
 * descriptor forces the method descriptor first.
 */
package com.garnolor.one.dppapi.proto.dpm.dqc.catalog;

public final class DqcCatalogServiceGrpc {

  private DqcCatalogServiceGrpc() {}

  /**
   * The method descriptor below repeats this literal instead of using the constant, so renaming
   * the service means changing both places.
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.dpm.dqc.catalog.DqcCatalogService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<DqcCatalogRequest,
      DqcCatalogResponse> getGetCatalogReaderDataMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCatalogReaderData",
      requestType = DqcCatalogRequest.class,
      responseType = DqcCatalogResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DqcCatalogRequest,
      DqcCatalogResponse> getGetCatalogReaderDataMethod() {
    // Double-checked locking: the volatile field is read once into a local, and the class lock is
    // taken only while it is still null, so later calls skip synchronization. The second check
    // inside the lock stops two racing threads from each building a descriptor.
    io.grpc.MethodDescriptor<DqcCatalogRequest, DqcCatalogResponse> getGetCatalogReaderDataMethod;
    if ((getGetCatalogReaderDataMethod = DqcCatalogServiceGrpc.getGetCatalogReaderDataMethod) == null) {
      synchronized (DqcCatalogServiceGrpc.class) {
        if ((getGetCatalogReaderDataMethod = DqcCatalogServiceGrpc.getGetCatalogReaderDataMethod) == null) {
          // The descriptor name must match SERVICE_NAME plus the method name exactly, giving
          // "garnolor.dppapi.dpm.dqc.catalog.DqcCatalogService/GetCatalogReaderData", or calls
          // will not route to the server method.
          DqcCatalogServiceGrpc.getGetCatalogReaderDataMethod = getGetCatalogReaderDataMethod =
              io.grpc.MethodDescriptor.<DqcCatalogRequest, DqcCatalogResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.dpm.dqc.catalog.DqcCatalogService", "GetCatalogReaderData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DqcCatalogRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DqcCatalogResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DqcCatalogServiceMethodDescriptorSupplier("GetCatalogReaderData"))
              .build();
        }
      }
    }
    return getGetCatalogReaderDataMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DqcCatalogServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the base class construct this stub type with default call options; the
    // blocking and future stubs below use the same shape.
    io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceStub>() {
        @Override
        public DqcCatalogServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcCatalogServiceStub(channel, callOptions);
        }
      };
    return DqcCatalogServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DqcCatalogServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceBlockingStub>() {
        @Override
        public DqcCatalogServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcCatalogServiceBlockingStub(channel, callOptions);
        }
      };
    return DqcCatalogServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DqcCatalogServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DqcCatalogServiceFutureStub>() {
        @Override
        public DqcCatalogServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DqcCatalogServiceFutureStub(channel, callOptions);
        }
      };
    return DqcCatalogServiceFutureStub.newStub(factory, channel);
  }

  public static abstract class DqcCatalogServiceImplBase implements io.grpc.BindableService {

    /**
     * Subclasses override this; if they do not, each call is answered with an UNIMPLEMENTED status
     * instead of reaching any handler.
     */
    public void getCatalogReaderData(DqcCatalogRequest request,
        io.grpc.stub.StreamObserver<DqcCatalogResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCatalogReaderDataMethod(), responseObserver);
    }

    /**
     * Final, so every subclass registers the same single method, wired to a MethodHandlers that
     * carries this instance and method id 0. The methods added here must match those listed by
     * getServiceDescriptor.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetCatalogReaderDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DqcCatalogRequest,
                DqcCatalogResponse>(
                  this, METHODID_GET_CATALOG_READER_DATA)))
          .build();
    }
  }

  public static final class DqcCatalogServiceStub extends io.grpc.stub.AbstractAsyncStub<DqcCatalogServiceStub> {
    private DqcCatalogServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base stub calls this when an option such as a deadline is changed, so each change yields
     * a new stub of the same type over the same channel.
     */
    @Override
    protected DqcCatalogServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcCatalogServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the response or error arrives later on responseObserver.
     */
    public void getCatalogReaderData(DqcCatalogRequest request,
        io.grpc.stub.StreamObserver<DqcCatalogResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCatalogReaderDataMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class DqcCatalogServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DqcCatalogServiceBlockingStub> {
    private DqcCatalogServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected DqcCatalogServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcCatalogServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies; a failed call surfaces as a thrown
     * StatusRuntimeException.
     */
    public DqcCatalogResponse getCatalogReaderData(DqcCatalogRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCatalogReaderDataMethod(), getCallOptions(), request);
    }
  }

  public static final class DqcCatalogServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DqcCatalogServiceFutureStub> {
    private DqcCatalogServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected DqcCatalogServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DqcCatalogServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<DqcCatalogResponse> getCatalogReaderData(
        DqcCatalogRequest request) {
      // The returned future completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCatalogReaderDataMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id; the dispatch switches below key on it, so an added method needs its own
   * constant and case.
   */
  private static final int METHODID_GET_CATALOG_READER_DATA = 0;

  /**
   * Implements all four gRPC handler shapes so one class can serve any method kind; only the unary
   * invoke has a real case here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final DqcCatalogServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DqcCatalogServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts hold because bindService pairs this id only with the descriptor whose
      // marshallers produce these two message types.
      switch (methodId) {
        case METHODID_GET_CATALOG_READER_DATA:
          serviceImpl.getCatalogReaderData((DqcCatalogRequest) request,
              (io.grpc.stub.StreamObserver<DqcCatalogResponse>) responseObserver);
          break;
        default:
          // Reached only for an id with no case, which bindService never passes.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming-shaped entry point: there are no streaming methods, so every call to it throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Exposes the protobuf file and service descriptors from DqcCatalog; findServiceByName gives
   * null if the schema has no service of that name.
   */
  private static abstract class DqcCatalogServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DqcCatalogServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return DqcCatalog.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DqcCatalogService");
    }
  }

  private static final class DqcCatalogServiceFileDescriptorSupplier
      extends DqcCatalogServiceBaseDescriptorSupplier {
    DqcCatalogServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds the method-level descriptor, looked up by name within the service each time it is
   * requested.
   */
  private static final class DqcCatalogServiceMethodDescriptorSupplier
      extends DqcCatalogServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    DqcCatalogServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DqcCatalogServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Building this calls getGetCatalogReaderDataMethod, which may take the same class lock;
          // Java monitors are reentrant, so that nesting cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DqcCatalogServiceFileDescriptorSupplier())
              .addMethod(getGetCatalogReaderDataMethod())
              .build();
        }
      }
    }
    return result;
  }
}
