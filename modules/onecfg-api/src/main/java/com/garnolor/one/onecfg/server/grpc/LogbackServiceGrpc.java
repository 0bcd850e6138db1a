/*
 * Provides the client stubs and server binding for a gRPC service with two unary methods:
 * "applied", which sends a LogbackRequest and gets back Empty, and "getLogback", which sends Empty
 * and gets back a LogbackResponse. The method descriptors and the service descriptor are built
 * lazily and cached in volatile static fields that every stub and the server binding share.
 * Clients create an async, blocking or future stub over a Channel, and each stub call opens a call
 * from the cached descriptor and that stub's CallOptions. On the server, a subclass of
 * LogbackServiceImplBase overrides the methods, and bindService routes each incoming call through
 * MethodHandlers to that override by an integer id.
 */
package com.garnolor.one.onecfg.server.grpc;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import com.google.protobuf.Empty;

public final class LogbackServiceGrpc {

  private LogbackServiceGrpc() {}

  /**
   * This name has to match the service name in the proto descriptor and the string literals passed
   * to generateFullMethodName below, because full method names join the two. For example,
   * "applied" becomes SERVICE_NAME + "/applied".
   */
  public static final String SERVICE_NAME = "com.garnolor.one.onecfg.server.grpc.LogbackService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<LogbackRequest,
      Empty> getAppliedMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "applied",
      requestType = LogbackRequest.class,
      responseType = Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<LogbackRequest,
      Empty> getAppliedMethod() {
    // This is double-checked locking. The volatile field is read once into a local; if it is null,
    // the class lock is taken and the field is checked again, so only one thread builds the
    // descriptor and any thread that lost the race reuses the first result. The marshallers parse
    // bytes using the message default instances, and the schema supplier lets reflection find the
    // proto method by its name.
    io.grpc.MethodDescriptor<LogbackRequest, Empty> getAppliedMethod;
    if ((getAppliedMethod = LogbackServiceGrpc.getAppliedMethod) == null) {
      synchronized (LogbackServiceGrpc.class) {
        if ((getAppliedMethod = LogbackServiceGrpc.getAppliedMethod) == null) {
          LogbackServiceGrpc.getAppliedMethod = getAppliedMethod =
              io.grpc.MethodDescriptor.<LogbackRequest, Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.garnolor.one.onecfg.server.grpc.LogbackService", "applied"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LogbackRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new LogbackServiceMethodDescriptorSupplier("applied"))
                  .build();
        }
      }
    }
    return getAppliedMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Empty,
      LogbackResponse> getGetLogbackMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getLogback",
      requestType = Empty.class,
      responseType = LogbackResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Empty,
      LogbackResponse> getGetLogbackMethod() {
    // This uses the same double-checked pattern as getAppliedMethod and the same class lock, so
    // the two descriptors are built one at a time but each is built only once.
    io.grpc.MethodDescriptor<Empty, LogbackResponse> getGetLogbackMethod;
    if ((getGetLogbackMethod = LogbackServiceGrpc.getGetLogbackMethod) == null) {
      synchronized (LogbackServiceGrpc.class) {
        if ((getGetLogbackMethod = LogbackServiceGrpc.getGetLogbackMethod) == null) {
          LogbackServiceGrpc.getGetLogbackMethod = getGetLogbackMethod =
              io.grpc.MethodDescriptor.<Empty, LogbackResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "com.garnolor.one.onecfg.server.grpc.LogbackService", "getLogback"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LogbackResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LogbackServiceMethodDescriptorSupplier("getLogback"))
                  .build();
        }
      }
    }
    return getGetLogbackMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LogbackServiceStub newStub(io.grpc.Channel channel) {
    // Each call returns a new stub on the channel with default CallOptions. Settings such as
    // deadlines are added through AbstractStub's with* methods, which produce a copy through build
    // instead of changing this stub.
    return new LogbackServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LogbackServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new LogbackServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LogbackServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new LogbackServiceFutureStub(channel);
  }

  /**
   * Subclasses override applied and getLogback to serve requests. Any method left unoverridden
   * replies to the client with an UNIMPLEMENTED status through asyncUnimplementedUnaryCall, and
   * does not throw.
   */
  public static abstract class LogbackServiceImplBase implements io.grpc.BindableService {

    public void applied(LogbackRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getAppliedMethod(), responseObserver);
    }

    public void getLogback(Empty request,
        io.grpc.stub.StreamObserver<LogbackResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getGetLogbackMethod(), responseObserver);
    }

    /**
     * Each descriptor is paired with a MethodHandlers that holds this instance and an id. The id
     * has to agree with the cases in MethodHandlers.invoke, otherwise the call reaches the
     * AssertionError there. The method is final, so subclasses cannot change this wiring.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAppliedMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                LogbackRequest,
                Empty>(
                  this, METHODID_APPLIED)))
          .addMethod(
            getGetLogbackMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Empty,
                LogbackResponse>(
                  this, METHODID_GET_LOGBACK)))
          .build();
    }
  }

  /**
   * Calls on this stub return immediately, and the response or error is delivered to the supplied
   * StreamObserver.
   */
  public static final class LogbackServiceStub extends io.grpc.stub.AbstractStub<LogbackServiceStub> {
    private LogbackServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private LogbackServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever it derives a copy with new options, so the copy keeps this
     * concrete type and its methods.
     */
    @Override
    protected LogbackServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new LogbackServiceStub(channel, callOptions);
    }

    public void applied(LogbackRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getAppliedMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLogback(Empty request,
        io.grpc.stub.StreamObserver<LogbackResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetLogbackMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call blocks the calling thread until the response arrives. A failed call surfaces as a
   * StatusRuntimeException thrown from blockingUnaryCall.
   */
  public static final class LogbackServiceBlockingStub extends io.grpc.stub.AbstractStub<LogbackServiceBlockingStub> {
    private LogbackServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private LogbackServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LogbackServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new LogbackServiceBlockingStub(channel, callOptions);
    }

    public Empty applied(LogbackRequest request) {
      return blockingUnaryCall(
          getChannel(), getAppliedMethod(), getCallOptions(), request);
    }

    public LogbackResponse getLogback(Empty request) {
      return blockingUnaryCall(
          getChannel(), getGetLogbackMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each call returns a ListenableFuture that completes with the response or fails with the call's
   * error.
   */
  public static final class LogbackServiceFutureStub extends io.grpc.stub.AbstractStub<LogbackServiceFutureStub> {
    private LogbackServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private LogbackServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LogbackServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new LogbackServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Empty> applied(
        LogbackRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getAppliedMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<LogbackResponse> getLogback(
        Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getGetLogbackMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids select the branch in MethodHandlers.invoke, so each method needs a distinct value.
   * bindService passes them in.
   */
  private static final int METHODID_APPLIED = 0;
  private static final int METHODID_GET_LOGBACK = 1;

  /**
   * The class bridges the library's handler interfaces to a LogbackServiceImplBase instance,
   * choosing the target method by methodId. bindService registers it only through asyncUnaryCall,
   * so only the unary invoke is reached for the two methods here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LogbackServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LogbackServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request and response types match the cast. For example, METHODID_APPLIED pairs with
      // LogbackRequest and Empty.
      switch (methodId) {
        case METHODID_APPLIED:
          serviceImpl.applied((LogbackRequest) request,
              (io.grpc.stub.StreamObserver<Empty>) responseObserver);
          break;
        case METHODID_GET_LOGBACK:
          serviceImpl.getLogback((Empty) request,
              (io.grpc.stub.StreamObserver<LogbackResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The streaming form has no cases, so every id reaches the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Both gRPC descriptors are linked to the protobuf file descriptor held by
   * LogbackServiceOuterClass. The service is looked up by the simple name "LogbackService", and
   * findServiceByName returns null if that name is absent.
   */
  private static abstract class LogbackServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LogbackServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return LogbackServiceOuterClass.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("LogbackService");
    }
  }

  private static final class LogbackServiceFileDescriptorSupplier
      extends LogbackServiceBaseDescriptorSupplier {
    LogbackServiceFileDescriptorSupplier() {}
  }

  /**
   * The supplier keeps only the method name and resolves the protobuf method descriptor with
   * findMethodByName on each call to getMethodDescriptor.
   */
  private static final class LogbackServiceMethodDescriptorSupplier
      extends LogbackServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LogbackServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor is cached in the same volatile, lazily built way as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The builder calls getAppliedMethod and getGetLogbackMethod, which take the same class lock
      // while it is already held. Java monitors are reentrant, so the nested lock does not
      // deadlock.
      synchronized (LogbackServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LogbackServiceFileDescriptorSupplier())
              .addMethod(getAppliedMethod())
              .addMethod(getGetLogbackMethod())
              .build();
        }
      }
    }
    return result;
  }
}
