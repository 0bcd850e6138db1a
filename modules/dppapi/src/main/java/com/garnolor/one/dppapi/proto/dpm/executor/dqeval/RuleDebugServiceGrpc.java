/*
 * Carries one unary RPC, Evaluate, that sends a RuleDebugData message and returns a
 * RuleDebugResponse over gRPC. getEvaluateMethod builds the shared method descriptor with protobuf
 * marshallers on first use, and every client stub and the server binding route through it. Clients
 * get an async, blocking or ListenableFuture stub from a Channel. Servers subclass
 * RuleDebugServiceImplBase and override evaluate, and bindService connects it through
 * MethodHandlers. getServiceDescriptor builds the service descriptor on first use and links in the
 * proto schema through the descriptor suppliers.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

public final class RuleDebugServiceGrpc {

  private RuleDebugServiceGrpc() {}

  /**
   * SERVICE_NAME is the prefix of each full method name, as in "<SERVICE_NAME>/Evaluate". The
   * literal passed to generateFullMethodName below spells the same string, so both must change
   * together.
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.dpm.executor.dqeval.RuleDebugService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData,
      RuleDebugResponse> getEvaluateMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Evaluate",
      requestType = com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData.class,
      responseType = RuleDebugResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData,
      RuleDebugResponse> getEvaluateMethod() {
    io.grpc.MethodDescriptor<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData, RuleDebugResponse> getEvaluateMethod;
    // Double-checked locking reads the volatile field once into a local. Only when that read is
    // null does the code take the class lock and read again, so concurrent first callers build a
    // single descriptor and later calls never lock.
    if ((getEvaluateMethod = RuleDebugServiceGrpc.getEvaluateMethod) == null) {
      synchronized (RuleDebugServiceGrpc.class) {
        if ((getEvaluateMethod = RuleDebugServiceGrpc.getEvaluateMethod) == null) {
          // The chained assignment stores the descriptor in the volatile field only after build()
          // returns, so other threads see either null or a finished descriptor. The default
          // instances let the marshallers parse incoming bytes into the right message types. The
          // schema supplier looks up the proto method "Evaluate" only when asked.
          RuleDebugServiceGrpc.getEvaluateMethod = getEvaluateMethod = 
              io.grpc.MethodDescriptor.<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData, RuleDebugResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "garnolor.dppapi.dpm.executor.dqeval.RuleDebugService", "Evaluate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RuleDebugResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RuleDebugServiceMethodDescriptorSupplier("Evaluate"))
              .build();
        }
      }
    }
    return getEvaluateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RuleDebugServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub makes instances of this stub type.
    // AbstractStub.newStub(factory, channel) starts the stub with default CallOptions. The
    // blocking and future stub factories below follow the same pattern.
    io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceStub>() {
        @Override
        public RuleDebugServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RuleDebugServiceStub(channel, callOptions);
        }
      };
    return RuleDebugServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RuleDebugServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceBlockingStub>() {
        @Override
        public RuleDebugServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RuleDebugServiceBlockingStub(channel, callOptions);
        }
      };
    return RuleDebugServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RuleDebugServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RuleDebugServiceFutureStub>() {
        @Override
        public RuleDebugServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RuleDebugServiceFutureStub(channel, callOptions);
        }
      };
    return RuleDebugServiceFutureStub.newStub(factory, channel);
  }

  /**
   * When evaluate is not overridden, the default replies to the client with an UNIMPLEMENTED
   * status through asyncUnimplementedUnaryCall.
   */
  public static abstract class RuleDebugServiceImplBase implements io.grpc.BindableService {

    public void evaluate(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData request,
        io.grpc.stub.StreamObserver<RuleDebugResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEvaluateMethod(), responseObserver);
    }

    /**
     * bindService pairs the Evaluate descriptor with a MethodHandlers that holds
     * METHODID_EVALUATE, so unary calls to that name reach this object's evaluate. Being final, it
     * keeps subclasses from changing that routing.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getEvaluateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData,
    RuleDebugResponse>(
                  this, METHODID_EVALUATE)))
          .build();
    }
  }

  public static final class RuleDebugServiceStub extends io.grpc.stub.AbstractAsyncStub<RuleDebugServiceStub> {
    private RuleDebugServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with-method, such as withDeadlineAfter, returns a copy with
     * new CallOptions. The copy keeps the concrete stub type.
     */
    @Override
    protected RuleDebugServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RuleDebugServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the response, or an error status, arrives later on responseObserver.
     */
    public void evaluate(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData request,
        io.grpc.stub.StreamObserver<RuleDebugResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEvaluateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class RuleDebugServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<RuleDebugServiceBlockingStub> {
    private RuleDebugServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RuleDebugServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RuleDebugServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server answers. A non-OK status is thrown as a
     * StatusRuntimeException rather than returned.
     */
    public RuleDebugResponse evaluate(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEvaluateMethod(), getCallOptions(), request);
    }
  }

  public static final class RuleDebugServiceFutureStub extends io.grpc.stub.AbstractFutureStub<RuleDebugServiceFutureStub> {
    private RuleDebugServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RuleDebugServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RuleDebugServiceFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the response, or fails with the call's status exception.
     */
    public com.google.common.util.concurrent.ListenableFuture<RuleDebugResponse> evaluate(
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEvaluateMethod(), getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers switches on this id. Any new method id needs a matching case in the relevant
   * invoke.
   */
  private static final int METHODID_EVALUATE = 0;

  /**
   * Implements all four server call shapes so one class can serve any method kind. Only the unary
   * invoke has a real case, chosen by methodId.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final RuleDebugServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(RuleDebugServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService registers this handler only with the Evaluate
      // descriptor, whose request marshaller produces RuleDebugData.
      switch (methodId) {
        case METHODID_EVALUATE:
          serviceImpl.evaluate((com.garnolor.one.dppapi.proto.dpm.executor.dqeval.RuleDebugData) request,
              (io.grpc.stub.StreamObserver<RuleDebugResponse>) responseObserver);
          break;
        // Only a handler built with an id that has no case here reaches this branch.
        default:
          throw new AssertionError();
      }
    }

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this switch has no cases and every call throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Both suppliers below get the proto file descriptor from RuleDebugJob and find the service by
   * its short name "RuleDebugService". findServiceByName yields null if the proto no longer
   * declares that name.
   */
  private static abstract class RuleDebugServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    RuleDebugServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return RuleDebugJob.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("RuleDebugService");
    }
  }

  private static final class RuleDebugServiceFileDescriptorSupplier
      extends RuleDebugServiceBaseDescriptorSupplier {
    RuleDebugServiceFileDescriptorSupplier() {}
  }

  /**
   * Stores only the method name and resolves the proto MethodDescriptor inside the service each
   * time it is asked.
   */
  private static final class RuleDebugServiceMethodDescriptorSupplier
      extends RuleDebugServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    RuleDebugServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as getEvaluateMethod. It calls getEvaluateMethod while
   * holding the class lock; that call takes the same monitor, which is reentrant, so it cannot
   * deadlock here.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (RuleDebugServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new RuleDebugServiceFileDescriptorSupplier())
              .addMethod(getEvaluateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
