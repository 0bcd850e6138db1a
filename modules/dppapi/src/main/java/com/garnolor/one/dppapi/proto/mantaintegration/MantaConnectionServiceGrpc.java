/*
 * Provides the gRPC client and server plumbing for a service with four unary calls: create, update
 * and delete a connection, which all use the same request and response message types, and a lookup
 * of a connection's server name. Each call's method descriptor is built on first use, cached in a
 * volatile static field and guarded by double-checked locking on the class monitor. The three
 * client stub flavours (async, blocking, future) send requests through a Channel using those
 * descriptors. On the server side, the abstract base class registers one MethodHandlers per call,
 * keyed by an integer id, and getServiceDescriptor gathers all four descriptors into one service
 * descriptor.
 */
package com.garnolor.one.dppapi.proto.mantaintegration;

/**
 * <pre>
 *service - manage manta connection
 * </pre>
 */
public final class MantaConnectionServiceGrpc {

  /**
   * The private constructor keeps this holder from being instantiated, because every entry point
   * is static or a nested type.
   */
  private MantaConnectionServiceGrpc() {}

  /**
   * This fully qualified name is used by the annotations and by getServiceDescriptor. The
   * descriptor builders repeat the same literal instead of using this constant, so a rename must
   * change every copy or the method names will no longer sit under the service name.
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.mantaintegration.MantaConnectionService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getCreateMantaConnectionMethod;

  /**
   * The annotation gives tooling the method's full name, its message types and its unary shape.
   * The getter below returns the descriptor that client calls and server registration use at run
   * time.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateMantaConnection",
      requestType = MantaConnectionUpdateRequest.class,
      responseType = MantaConnectionUpdateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getCreateMantaConnectionMethod() {
    // The volatile field is read into a local once, so the common path after initialisation costs
    // a single volatile read and returns that same reference.
    io.grpc.MethodDescriptor<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse> getCreateMantaConnectionMethod;
    if ((getCreateMantaConnectionMethod = MantaConnectionServiceGrpc.getCreateMantaConnectionMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock the same class monitor. Because Java
      // monitors are reentrant, getServiceDescriptor can call these getters while it already holds
      // the lock.
      synchronized (MantaConnectionServiceGrpc.class) {
        // The second check covers a thread that built the descriptor while this thread waited for
        // the lock. Without it, two different descriptor instances could be published for the same
        // method.
        if ((getCreateMantaConnectionMethod = MantaConnectionServiceGrpc.getCreateMantaConnectionMethod) == null) {
          // The volatile field is written only after build() returns, so any thread that sees a
          // non-null value also sees a fully built descriptor. Marshallers are derived from the
          // message default instances to convert protobuf bytes, and the schema supplier resolves
          // the proto method lazily by its simple name.
          MantaConnectionServiceGrpc.getCreateMantaConnectionMethod = getCreateMantaConnectionMethod =
              io.grpc.MethodDescriptor.<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.mantaintegration.MantaConnectionService", "CreateMantaConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MantaConnectionServiceMethodDescriptorSupplier("CreateMantaConnection"))
              .build();
        }
      }
    }
    return getCreateMantaConnectionMethod;
  }

  /**
   * Update uses exactly the same request and response types as create, so only the full method
   * name tells the two calls apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getUpdateMantaConnectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateMantaConnection",
      requestType = MantaConnectionUpdateRequest.class,
      responseType = MantaConnectionUpdateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getUpdateMantaConnectionMethod() {
    // The initialisation pattern is the same as for create: a lock-free fast path, a re-check
    // under the class lock, and a volatile publish.
    io.grpc.MethodDescriptor<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse> getUpdateMantaConnectionMethod;
    if ((getUpdateMantaConnectionMethod = MantaConnectionServiceGrpc.getUpdateMantaConnectionMethod) == null) {
      synchronized (MantaConnectionServiceGrpc.class) {
        if ((getUpdateMantaConnectionMethod = MantaConnectionServiceGrpc.getUpdateMantaConnectionMethod) == null) {
          MantaConnectionServiceGrpc.getUpdateMantaConnectionMethod = getUpdateMantaConnectionMethod =
              io.grpc.MethodDescriptor.<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.mantaintegration.MantaConnectionService", "UpdateMantaConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MantaConnectionServiceMethodDescriptorSupplier("UpdateMantaConnection"))
              .build();
        }
      }
    }
    return getUpdateMantaConnectionMethod;
  }

  /**
   * Delete also takes the update request type and returns the update response type, so callers
   * send the same message shape for create, update and delete.
   */
  private static volatile io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getDeleteMantaConnectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteMantaConnection",
      requestType = MantaConnectionUpdateRequest.class,
      responseType = MantaConnectionUpdateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MantaConnectionUpdateRequest,
      MantaConnectionUpdateResponse> getDeleteMantaConnectionMethod() {
    // The same double-checked initialisation applies. Only the method name string and the supplier
    // argument differ from the update getter.
    io.grpc.MethodDescriptor<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse> getDeleteMantaConnectionMethod;
    if ((getDeleteMantaConnectionMethod = MantaConnectionServiceGrpc.getDeleteMantaConnectionMethod) == null) {
      synchronized (MantaConnectionServiceGrpc.class) {
        if ((getDeleteMantaConnectionMethod = MantaConnectionServiceGrpc.getDeleteMantaConnectionMethod) == null) {
          MantaConnectionServiceGrpc.getDeleteMantaConnectionMethod = getDeleteMantaConnectionMethod =
              io.grpc.MethodDescriptor.<MantaConnectionUpdateRequest, MantaConnectionUpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.mantaintegration.MantaConnectionService", "DeleteMantaConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionUpdateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MantaConnectionServiceMethodDescriptorSupplier("DeleteMantaConnection"))
              .build();
        }
      }
    }
    return getDeleteMantaConnectionMethod;
  }

  /**
   * This is the only call with its own request and response pair, the server-name messages.
   */
  private static volatile io.grpc.MethodDescriptor<MantaConnectionServerNameRequest,
      MantaConnectionServerNameResponse> getGetConnectionServerNameMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConnectionServerName",
      requestType = MantaConnectionServerNameRequest.class,
      responseType = MantaConnectionServerNameResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MantaConnectionServerNameRequest,
      MantaConnectionServerNameResponse> getGetConnectionServerNameMethod() {
    // The lazy initialisation follows the same pattern as the other three getters, using the
    // server-name marshallers.
    io.grpc.MethodDescriptor<MantaConnectionServerNameRequest, MantaConnectionServerNameResponse> getGetConnectionServerNameMethod;
    if ((getGetConnectionServerNameMethod = MantaConnectionServiceGrpc.getGetConnectionServerNameMethod) == null) {
      synchronized (MantaConnectionServiceGrpc.class) {
        if ((getGetConnectionServerNameMethod = MantaConnectionServiceGrpc.getGetConnectionServerNameMethod) == null) {
          MantaConnectionServiceGrpc.getGetConnectionServerNameMethod = getGetConnectionServerNameMethod =
              io.grpc.MethodDescriptor.<MantaConnectionServerNameRequest, MantaConnectionServerNameResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.mantaintegration.MantaConnectionService", "GetConnectionServerName"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionServerNameRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MantaConnectionServerNameResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MantaConnectionServiceMethodDescriptorSupplier("GetConnectionServerName"))
              .build();
        }
      }
    }
    return getGetConnectionServerNameMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MantaConnectionServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub create the first stub with default call options
    // through the private constructor.
    io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceStub>() {
        @java.lang.Override
        public MantaConnectionServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MantaConnectionServiceStub(channel, callOptions);
        }
      };
    // The returned stub is bound to the channel. Derived copies made with different call options
    // are created later through build().
    return MantaConnectionServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MantaConnectionServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The same factory pattern as newStub, but it produces a stub whose calls block the calling
    // thread.
    io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceBlockingStub>() {
        @java.lang.Override
        public MantaConnectionServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MantaConnectionServiceBlockingStub(channel, callOptions);
        }
      };
    // The blocking stub is bound to the channel with default call options.
    return MantaConnectionServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MantaConnectionServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory produces a stub whose calls return ListenableFuture results.
    io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MantaConnectionServiceFutureStub>() {
        @java.lang.Override
        public MantaConnectionServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MantaConnectionServiceFutureStub(channel, callOptions);
        }
      };
    // The future stub is bound to the channel with default call options.
    return MantaConnectionServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   *service - manage manta connection
   * </pre>
   */
  public static abstract class MantaConnectionServiceImplBase implements io.grpc.BindableService {

    /**
     * Unless a subclass overrides this method, the call completes with an UNIMPLEMENTED status,
     * and the request is ignored.
     */
    public void createMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateMantaConnectionMethod(), responseObserver);
    }

    /**
     * Like create, this defaults to replying UNIMPLEMENTED until a subclass overrides it.
     */
    public void updateMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateMantaConnectionMethod(), responseObserver);
    }

    /**
     * Like create, this defaults to replying UNIMPLEMENTED until a subclass overrides it.
     */
    public void deleteMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteMantaConnectionMethod(), responseObserver);
    }

    /**
     * The default replies UNIMPLEMENTED through the server-name response observer.
     */
    public void getConnectionServerName(MantaConnectionServerNameRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionServerNameResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConnectionServerNameMethod(), responseObserver);
    }

    /**
     * This method is final, so subclasses change behaviour only by overriding the four call
     * methods. Each descriptor is paired with a MethodHandlers carrying the id that its switch
     * uses to reach the matching override.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition is built against getServiceDescriptor(), so the set of methods added here
      // must match the descriptor's four methods. The gRPC builder rejects a mismatch when build()
      // runs.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCreateMantaConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MantaConnectionUpdateRequest,
                MantaConnectionUpdateResponse>(
                  this, METHODID_CREATE_MANTA_CONNECTION)))
          .addMethod(
            getUpdateMantaConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MantaConnectionUpdateRequest,
                MantaConnectionUpdateResponse>(
                  this, METHODID_UPDATE_MANTA_CONNECTION)))
          .addMethod(
            getDeleteMantaConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MantaConnectionUpdateRequest,
                MantaConnectionUpdateResponse>(
                  this, METHODID_DELETE_MANTA_CONNECTION)))
          .addMethod(
            getGetConnectionServerNameMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MantaConnectionServerNameRequest,
                MantaConnectionServerNameResponse>(
                  this, METHODID_GET_CONNECTION_SERVER_NAME)))
          .build();
    }
  }

  /**
   * <pre>
   *service - manage manta connection
   * </pre>
   */
  public static final class MantaConnectionServiceStub extends io.grpc.stub.AbstractAsyncStub<MantaConnectionServiceStub> {
    /**
     * The constructor is private, so instances come only from the newStub factory or from build().
     */
    private MantaConnectionServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build() whenever a with-style method needs a copy of this stub that
     * carries new call options.
     */
    @java.lang.Override
    protected MantaConnectionServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MantaConnectionServiceStub(channel, callOptions);
    }

    public void createMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      // Each invocation opens a new ClientCall with this stub's current call options. The response
      // and any failure are delivered to the observer and are not returned.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateMantaConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      // This is the same asynchronous unary pattern, routed by the update descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateMantaConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteMantaConnection(MantaConnectionUpdateRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse> responseObserver) {
      // This is the same asynchronous unary pattern, routed by the delete descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteMantaConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConnectionServerName(MantaConnectionServerNameRequest request,
        io.grpc.stub.StreamObserver<MantaConnectionServerNameResponse> responseObserver) {
      // Results arrive on the observer typed for the server-name response.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConnectionServerNameMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   *service - manage manta connection
   * </pre>
   */
  public static final class MantaConnectionServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MantaConnectionServiceBlockingStub> {
    /**
     * The constructor is private, so instances come only from the factory or from build().
     */
    private MantaConnectionServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MantaConnectionServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This returns a copy carrying the given options, so the original stub stays unchanged.
      return new MantaConnectionServiceBlockingStub(channel, callOptions);
    }

    public MantaConnectionUpdateResponse createMantaConnection(MantaConnectionUpdateRequest request) {
      // The calling thread waits for the reply. A non-OK status is thrown as a
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateMantaConnectionMethod(), getCallOptions(), request);
    }

    public MantaConnectionUpdateResponse updateMantaConnection(MantaConnectionUpdateRequest request) {
      // The update call blocks in the same way as create, with the same exception behaviour on
      // failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateMantaConnectionMethod(), getCallOptions(), request);
    }

    public MantaConnectionUpdateResponse deleteMantaConnection(MantaConnectionUpdateRequest request) {
      // The delete call blocks in the same way as create, with the same exception behaviour on
      // failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteMantaConnectionMethod(), getCallOptions(), request);
    }

    public MantaConnectionServerNameResponse getConnectionServerName(MantaConnectionServerNameRequest request) {
      // The server-name lookup waits for the reply and throws on a non-OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConnectionServerNameMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   *service - manage manta connection
   * </pre>
   */
  public static final class MantaConnectionServiceFutureStub extends io.grpc.stub.AbstractFutureStub<MantaConnectionServiceFutureStub> {
    /**
     * The constructor is private, so instances come only from the factory or from build().
     */
    private MantaConnectionServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MantaConnectionServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This returns a copy carrying the given options, which is used by the with-style methods.
      return new MantaConnectionServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<MantaConnectionUpdateResponse> createMantaConnection(
        MantaConnectionUpdateRequest request) {
      // This returns at once. The future completes with the response or fails with the call's
      // status, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateMantaConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MantaConnectionUpdateResponse> updateMantaConnection(
        MantaConnectionUpdateRequest request) {
      // This is the same future-based unary pattern, for update.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateMantaConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MantaConnectionUpdateResponse> deleteMantaConnection(
        MantaConnectionUpdateRequest request) {
      // This is the same future-based unary pattern, for delete.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteMantaConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MantaConnectionServerNameResponse> getConnectionServerName(
        MantaConnectionServerNameRequest request) {
      // The future completes with the server-name response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConnectionServerNameMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 3 connect bindService to the switch in MethodHandlers.invoke. Each id must be unique
   * and must appear in both places, or dispatch falls through to the AssertionError.
   */
  private static final int METHODID_CREATE_MANTA_CONNECTION = 0;
  private static final int METHODID_UPDATE_MANTA_CONNECTION = 1;
  private static final int METHODID_DELETE_MANTA_CONNECTION = 2;
  private static final int METHODID_GET_CONNECTION_SERVER_NAME = 3;

  /**
   * The class implements all four server handler interfaces, but bindService registers only unary
   * calls, so only the request-taking invoke runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the service instance whose overridden call methods receive the requests.
     */
    private final MantaConnectionServiceImplBase serviceImpl;
    /**
     * The method id selects which of the four call methods invoke forwards to.
     */
    private final int methodId;

    MethodHandlers(MantaConnectionServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with a descriptor whose
     * marshallers produce exactly these request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, id 2, registered with the delete descriptor, reaches deleteMantaConnection
      // with the request cast to the update request type.
      switch (methodId) {
        case METHODID_CREATE_MANTA_CONNECTION:
          serviceImpl.createMantaConnection((MantaConnectionUpdateRequest) request,
              (io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse>) responseObserver);
          break;
        case METHODID_UPDATE_MANTA_CONNECTION:
          serviceImpl.updateMantaConnection((MantaConnectionUpdateRequest) request,
              (io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse>) responseObserver);
          break;
        case METHODID_DELETE_MANTA_CONNECTION:
          serviceImpl.deleteMantaConnection((MantaConnectionUpdateRequest) request,
              (io.grpc.stub.StreamObserver<MantaConnectionUpdateResponse>) responseObserver);
          break;
        case METHODID_GET_CONNECTION_SERVER_NAME:
          serviceImpl.getConnectionServerName((MantaConnectionServerNameRequest) request,
              (io.grpc.stub.StreamObserver<MantaConnectionServerNameResponse>) responseObserver);
          break;
        // This branch is reached only if a MethodHandlers was created with an id outside 0 to 3.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The streaming entry point always throws, because the service defines no client-streaming or
     * bidirectional calls and so no id has a case here.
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
   * The base supplier looks up the proto schema through MantaIntegration's file descriptor. Both
   * the file and method suppliers inherit this lookup.
   */
  private static abstract class MantaConnectionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MantaConnectionServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return MantaIntegration.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup is by the short name MantaConnectionService, which must match the service name
      // in the proto file. The lookup returns null if no service with that name exists.
      return getFileDescriptor().findServiceByName("MantaConnectionService");
    }
  }

  /**
   * This supplier adds nothing to its base. It is attached to the whole service descriptor, while
   * the method supplier below is attached to individual methods.
   */
  private static final class MantaConnectionServiceFileDescriptorSupplier
      extends MantaConnectionServiceBaseDescriptorSupplier {
    MantaConnectionServiceFileDescriptorSupplier() {}
  }

  /**
   * Each method descriptor gets one of these suppliers, carrying its own short name, such as
   * CreateMantaConnection.
   */
  private static final class MantaConnectionServiceMethodDescriptorSupplier
      extends MantaConnectionServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * This holds the short method name, which must match the rpc name in the proto service. The
     * name is resolved only when getMethodDescriptor is called.
     */
    private final String methodName;

    MantaConnectionServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup returns null if the proto service has no method with that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor is built at most once and shared by bindService and by any caller of
   * getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This getter uses the same lazy, double-checked scheme as the method getters. The first call
   * also forces all four method descriptors to be built.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MantaConnectionServiceGrpc.class) {
        // The field is re-read under the lock so that a descriptor built by another thread while
        // this one waited is reused, not replaced.
        result = serviceDescriptor;
        if (result == null) {
          // The four method getters run while this thread holds the class lock. Because the
          // monitor is reentrant, their own synchronized blocks proceed without deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MantaConnectionServiceFileDescriptorSupplier())
              .addMethod(getCreateMantaConnectionMethod())
              .addMethod(getUpdateMantaConnectionMethod())
              .addMethod(getDeleteMantaConnectionMethod())
              .addMethod(getGetConnectionServerNameMethod())
              .build();
        }
      }
    }
    return result;
  }
}
