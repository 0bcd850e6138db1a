/*
 * Defines the client and server plumbing for a service of ten unary gRPC calls: lazily built
 * MethodDescriptor objects, three client stub styles, an abstract server base class, and a
 * dispatcher that routes incoming calls by integer id. Every stub call and every server binding
 * fetches its descriptor through the matching static getter, so each descriptor is built once and
 * then shared by the whole process. On the server side, bindService pairs each descriptor with a
 * MethodHandlers object whose id selects which base-class method receives the request. The service
 * descriptor gathers all ten method descriptors, plus schema suppliers that resolve names against
 * the DataConnect proto file descriptor.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

import io.grpc.protobuf.ProtoUtils;

/**
 * <p>
 * Service of Data Connect for data source connectivity.
 * </p>
 */
public final class DataConnectServiceGrpc {

  /**
   * Private constructor: the class holds only static members and nested types, so it is never
   * instantiated.
   */
  private DataConnectServiceGrpc() {}

  /**
   * Clients and servers both route on strings built from this name, so changing it breaks calls
   * unless every peer changes too.
   */
  public static final String SERVICE_NAME = "garnolor.dppapi.dataconnect.DataConnectService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<TestConnectionRequest,
      TestConnectionResponse> getTestConnectionMethod;

  /**
   * The annotation's name, types and kind must agree with the descriptor built below. Both join
   * SERVICE_NAME and the method name with a slash, giving for example
   * "garnolor.dppapi.dataconnect.DataConnectService/TestConnection".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "TestConnection",
      requestType = TestConnectionRequest.class,
      responseType = TestConnectionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<TestConnectionRequest,
      TestConnectionResponse> getTestConnectionMethod() {
    // Reads the volatile field once into a local, so once the descriptor exists a call costs a
    // single volatile read.
    io.grpc.MethodDescriptor<TestConnectionRequest, TestConnectionResponse> getTestConnectionMethod;
    // Fast path: once a descriptor has been published, later calls return it without taking the
    // lock.
    if ((getTestConnectionMethod = DataConnectServiceGrpc.getTestConnectionMethod) == null) {
      // Locks on the class object. getServiceDescriptor takes this same monitor and then calls
      // these getters from inside it, which works because Java monitors are reentrant.
      synchronized (DataConnectServiceGrpc.class) {
        // Re-checks under the lock: two threads can both see null above, but only the first one in
        // builds, so every caller ends up holding the same descriptor instance.
        if ((getTestConnectionMethod = DataConnectServiceGrpc.getTestConnectionMethod) == null) {
          // Writes the shared volatile field and the local in one chained assignment; the volatile
          // write publishes the fully built descriptor to threads that later take the fast path.
          // The marshallers parse incoming bytes with each message type's default instance, and
          // the schema supplier lets proto-aware tools find this call's definition by its simple
          // name.
          DataConnectServiceGrpc.getTestConnectionMethod = getTestConnectionMethod =
              io.grpc.MethodDescriptor.<TestConnectionRequest, TestConnectionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "TestConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  TestConnectionRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  TestConnectionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("TestConnection"))
              .build();
        }
      }
    }
    // Returns the local rather than the field, so no second volatile read happens.
    return getTestConnectionMethod;
  }

  /**
   * Cached descriptor for Browse; it stays null until getBrowseMethod first runs, and it is
   * written only inside the class-wide lock.
   */
  private static volatile io.grpc.MethodDescriptor<BrowsingRequest,
      BrowsingResponse> getBrowseMethod;

  /**
   * Same double-checked lazy build as getTestConnectionMethod. The annotation's name, SERVICE_NAME
   * plus "/Browse", has to stay equal to the string that generateFullMethodName builds below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Browse",
      requestType = BrowsingRequest.class,
      responseType = BrowsingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BrowsingRequest,
      BrowsingResponse> getBrowseMethod() {
    io.grpc.MethodDescriptor<BrowsingRequest, BrowsingResponse> getBrowseMethod;
    if ((getBrowseMethod = DataConnectServiceGrpc.getBrowseMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getBrowseMethod = DataConnectServiceGrpc.getBrowseMethod) == null) {
          DataConnectServiceGrpc.getBrowseMethod = getBrowseMethod =
              io.grpc.MethodDescriptor.<BrowsingRequest, BrowsingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Browse"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  BrowsingRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  BrowsingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("Browse"))
              .build();
        }
      }
    }
    return getBrowseMethod;
  }

  /**
   * Cached descriptor for BrowseChildren, filled on the first call to its getter and never reset
   * afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<BrowsingChildrenRequest,
      BrowsingChildrenResponse> getBrowseChildrenMethod;

  /**
   * Built like the TestConnection descriptor; the full name comes out as
   * "garnolor.dppapi.dataconnect.DataConnectService/BrowseChildren", and renaming the proto method
   * means changing the annotation, the builder and the supplier string together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BrowseChildren",
      requestType = BrowsingChildrenRequest.class,
      responseType = BrowsingChildrenResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BrowsingChildrenRequest,
      BrowsingChildrenResponse> getBrowseChildrenMethod() {
    io.grpc.MethodDescriptor<BrowsingChildrenRequest, BrowsingChildrenResponse> getBrowseChildrenMethod;
    if ((getBrowseChildrenMethod = DataConnectServiceGrpc.getBrowseChildrenMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getBrowseChildrenMethod = DataConnectServiceGrpc.getBrowseChildrenMethod) == null) {
          DataConnectServiceGrpc.getBrowseChildrenMethod = getBrowseChildrenMethod =
              io.grpc.MethodDescriptor.<BrowsingChildrenRequest, BrowsingChildrenResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BrowseChildren"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  BrowsingChildrenRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  BrowsingChildrenResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("BrowseChildren"))
              .build();
        }
      }
    }
    return getBrowseChildrenMethod;
  }

  /**
   * Cached descriptor for Validate; volatile so that a reader never sees a partly built
   * descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<ValidationRequest,
      ValidationResponse> getValidateMethod;

  /**
   * Lazily builds the Validate descriptor under the class lock. Its request type,
   * ValidationRequest, differs from ValidatePartitionRequest, so the two calls cannot share a
   * marshaller.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Validate",
      requestType = ValidationRequest.class,
      responseType = ValidationResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValidationRequest,
      ValidationResponse> getValidateMethod() {
    io.grpc.MethodDescriptor<ValidationRequest, ValidationResponse> getValidateMethod;
    if ((getValidateMethod = DataConnectServiceGrpc.getValidateMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getValidateMethod = DataConnectServiceGrpc.getValidateMethod) == null) {
          DataConnectServiceGrpc.getValidateMethod = getValidateMethod =
              io.grpc.MethodDescriptor.<ValidationRequest, ValidationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Validate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  ValidationRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  ValidationResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("Validate"))
              .build();
        }
      }
    }
    return getValidateMethod;
  }

  /**
   * Cached descriptor for Preview, shared by every stub and by bindService.
   */
  private static volatile io.grpc.MethodDescriptor<PreviewRequest,
      PreviewResponse> getPreviewMethod;

  /**
   * Returns the one Preview descriptor. Client stubs and server bindings must see the same request
   * and response types, or the bytes sent would be parsed as the wrong message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Preview",
      requestType = PreviewRequest.class,
      responseType = PreviewResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PreviewRequest,
      PreviewResponse> getPreviewMethod() {
    io.grpc.MethodDescriptor<PreviewRequest, PreviewResponse> getPreviewMethod;
    if ((getPreviewMethod = DataConnectServiceGrpc.getPreviewMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getPreviewMethod = DataConnectServiceGrpc.getPreviewMethod) == null) {
          DataConnectServiceGrpc.getPreviewMethod = getPreviewMethod =
              io.grpc.MethodDescriptor.<PreviewRequest, PreviewResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Preview"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  PreviewRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  PreviewResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("Preview"))
              .build();
        }
      }
    }
    return getPreviewMethod;
  }

  /**
   * Cached descriptor for GetDataSourceConfigs; the doubled "get" in the name comes from prefixing
   * the RPC name GetDataSourceConfigs.
   */
  private static volatile io.grpc.MethodDescriptor<DataSourceConfigRequest,
      DataSourceConfigResponse> getGetDataSourceConfigsMethod;

  /**
   * Same lazy pattern; the full name is
   * "garnolor.dppapi.dataconnect.DataConnectService/GetDataSourceConfigs", which must match what
   * the server side registers.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataSourceConfigs",
      requestType = DataSourceConfigRequest.class,
      responseType = DataSourceConfigResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DataSourceConfigRequest,
      DataSourceConfigResponse> getGetDataSourceConfigsMethod() {
    io.grpc.MethodDescriptor<DataSourceConfigRequest, DataSourceConfigResponse> getGetDataSourceConfigsMethod;
    if ((getGetDataSourceConfigsMethod = DataConnectServiceGrpc.getGetDataSourceConfigsMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getGetDataSourceConfigsMethod = DataConnectServiceGrpc.getGetDataSourceConfigsMethod) == null) {
          DataConnectServiceGrpc.getGetDataSourceConfigsMethod = getGetDataSourceConfigsMethod =
              io.grpc.MethodDescriptor.<DataSourceConfigRequest, DataSourceConfigResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDataSourceConfigs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  DataSourceConfigRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  DataSourceConfigResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("GetDataSourceConfigs"))
              .build();
        }
      }
    }
    return getGetDataSourceConfigsMethod;
  }

  /**
   * Cached descriptor for ImportMetadata, written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<ImportMetadataRequest,
      ImportMetadataResponse> getImportMetadataMethod;

  /**
   * Builds the ImportMetadata descriptor on first use; the call is marked unary, so exactly one
   * request and one response travel per call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ImportMetadata",
      requestType = ImportMetadataRequest.class,
      responseType = ImportMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ImportMetadataRequest,
      ImportMetadataResponse> getImportMetadataMethod() {
    io.grpc.MethodDescriptor<ImportMetadataRequest, ImportMetadataResponse> getImportMetadataMethod;
    if ((getImportMetadataMethod = DataConnectServiceGrpc.getImportMetadataMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getImportMetadataMethod = DataConnectServiceGrpc.getImportMetadataMethod) == null) {
          DataConnectServiceGrpc.getImportMetadataMethod = getImportMetadataMethod =
              io.grpc.MethodDescriptor.<ImportMetadataRequest, ImportMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ImportMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  ImportMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  ImportMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("ImportMetadata"))
              .build();
        }
      }
    }
    return getImportMetadataMethod;
  }

  /**
   * Cached descriptor for GetRowCount.
   */
  private static volatile io.grpc.MethodDescriptor<RowCountRequest,
      RowCountResponse> getGetRowCountMethod;

  /**
   * Lazily creates the GetRowCount descriptor; because of the annotation, tools that scan for
   * RpcMethod can learn the types and name without running this body.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRowCount",
      requestType = RowCountRequest.class,
      responseType = RowCountResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<RowCountRequest,
      RowCountResponse> getGetRowCountMethod() {
    io.grpc.MethodDescriptor<RowCountRequest, RowCountResponse> getGetRowCountMethod;
    if ((getGetRowCountMethod = DataConnectServiceGrpc.getGetRowCountMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getGetRowCountMethod = DataConnectServiceGrpc.getGetRowCountMethod) == null) {
          DataConnectServiceGrpc.getGetRowCountMethod = getGetRowCountMethod =
              io.grpc.MethodDescriptor.<RowCountRequest, RowCountResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetRowCount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  RowCountRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  RowCountResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("GetRowCount"))
              .build();
        }
      }
    }
    return getGetRowCountMethod;
  }

  /**
   * Cached descriptor for GetPartitions.
   */
  private static volatile io.grpc.MethodDescriptor<PartitionsRequest,
      PartitionsResponse> getGetPartitionsMethod;

  /**
   * Same double-checked build; the method type is UNARY even though a partition listing could be
   * large, so the whole result arrives in one PartitionsResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPartitions",
      requestType = PartitionsRequest.class,
      responseType = PartitionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<PartitionsRequest,
      PartitionsResponse> getGetPartitionsMethod() {
    io.grpc.MethodDescriptor<PartitionsRequest, PartitionsResponse> getGetPartitionsMethod;
    if ((getGetPartitionsMethod = DataConnectServiceGrpc.getGetPartitionsMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getGetPartitionsMethod = DataConnectServiceGrpc.getGetPartitionsMethod) == null) {
          DataConnectServiceGrpc.getGetPartitionsMethod = getGetPartitionsMethod =
              io.grpc.MethodDescriptor.<PartitionsRequest, PartitionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPartitions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  PartitionsRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  PartitionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("GetPartitions"))
              .build();
        }
      }
    }
    return getGetPartitionsMethod;
  }

  /**
   * Cached descriptor for ValidatePartition, the last of the ten calls.
   */
  private static volatile io.grpc.MethodDescriptor<ValidatePartitionRequest,
      ValidatePartitionResponse> getValidatePartitionMethod;

  /**
   * Lazily builds the ValidatePartition descriptor; its supplier name "ValidatePartition" must
   * match the proto method name exactly, or the schema lookup returns null.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ValidatePartition",
      requestType = ValidatePartitionRequest.class,
      responseType = ValidatePartitionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ValidatePartitionRequest,
      ValidatePartitionResponse> getValidatePartitionMethod() {
    io.grpc.MethodDescriptor<ValidatePartitionRequest, ValidatePartitionResponse> getValidatePartitionMethod;
    if ((getValidatePartitionMethod = DataConnectServiceGrpc.getValidatePartitionMethod) == null) {
      synchronized (DataConnectServiceGrpc.class) {
        if ((getValidatePartitionMethod = DataConnectServiceGrpc.getValidatePartitionMethod) == null) {
          DataConnectServiceGrpc.getValidatePartitionMethod = getValidatePartitionMethod =
              io.grpc.MethodDescriptor.<ValidatePartitionRequest, ValidatePartitionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ValidatePartition"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  ValidatePartitionRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  ValidatePartitionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataConnectServiceMethodDescriptorSupplier("ValidatePartition"))
              .build();
        }
      }
    }
    return getValidatePartitionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DataConnectServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub creates the stub type without reflection; the
    // static newStub passes it the channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceStub>() {
        @java.lang.Override
        public DataConnectServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Uses the private constructor, which only this factory and build can reach.
          return new DataConnectServiceStub(channel, callOptions);
        }
      };
    // Starts from default CallOptions. Deadlines, interceptors and the like are added later
    // through the with... methods, and each of those returns a new stub.
    return DataConnectServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DataConnectServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, but the resulting stub blocks the calling thread until each response
    // or error arrives.
    io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceBlockingStub>() {
        @java.lang.Override
        public DataConnectServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataConnectServiceBlockingStub(channel, callOptions);
        }
      };
    return DataConnectServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DataConnectServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Its calls return at once with a ListenableFuture that later completes with the response or
    // fails with the call's status.
    io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataConnectServiceFutureStub>() {
        @java.lang.Override
        public DataConnectServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataConnectServiceFutureStub(channel, callOptions);
        }
      };
    return DataConnectServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <p>
   * Service of Data Connect for data source connectivity.
   * </p>
   */
  public static abstract class DataConnectServiceImplBase implements io.grpc.BindableService {

    /**
     * <p>
     * Test a connection to a data source.
     * </p>
     */
    public void testConnection(TestConnectionRequest request,
        io.grpc.stub.StreamObserver<TestConnectionResponse> responseObserver) {
      // The default answers with an UNIMPLEMENTED status, so a subclass that overrides only some
      // methods still binds, and callers of the rest get an error instead of waiting forever.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTestConnectionMethod(), responseObserver);
    }

    /**
     * <p>
     * Allows user to browse a data source.
     * </p>
     */
    public void browse(BrowsingRequest request,
        io.grpc.stub.StreamObserver<BrowsingResponse> responseObserver) {
      // An override must end each call with onNext and then onCompleted, or with onError;
      // otherwise the client sees no completion.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBrowseMethod(), responseObserver);
    }

    /**
     * <p>
     * Lists the children of a browsed node.
     * </p>
     */
    public void browseChildren(BrowsingChildrenRequest request,
        io.grpc.stub.StreamObserver<BrowsingChildrenResponse> responseObserver) {
      // Left unoverridden, BrowseChildren calls fail with UNIMPLEMENTED on the client side.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBrowseChildrenMethod(), responseObserver);
    }

    /**
     * <pre>
     * Validates the given request.
     * </pre>
     */
    public void validate(ValidationRequest request,
        io.grpc.stub.StreamObserver<ValidationResponse> responseObserver) {
      // The request parameter is ignored by this default; only the observer is used, to report the
      // status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateMethod(), responseObserver);
    }

    /**
     * <pre>
     * Allows to get a preview.
     * </pre>
     */
    public void preview(PreviewRequest request,
        io.grpc.stub.StreamObserver<PreviewResponse> responseObserver) {
      // Overrides run on a gRPC server thread, so long work here holds that thread until the
      // response is sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPreviewMethod(), responseObserver);
    }

    /**
     * <p>
     * Returns data source configurations.
     * </p>
     */
    public void getDataSourceConfigs(DataSourceConfigRequest request,
        io.grpc.stub.StreamObserver<DataSourceConfigResponse> responseObserver) {
      // The default looks up its own descriptor so that the reported status names the correct
      // method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataSourceConfigsMethod(), responseObserver);
    }

    /**
     * <p>
     * Import metadata of a data source.
     * </p>
     */
    public void importMetadata(ImportMetadataRequest request,
        io.grpc.stub.StreamObserver<ImportMetadataResponse> responseObserver) {
      // Same unimplemented default as the other nine base methods.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getImportMetadataMethod(), responseObserver);
    }

    /**
     * <p>
     * Get row count of a data source.
     * </p>
     */
    public void getRowCount(RowCountRequest request,
        io.grpc.stub.StreamObserver<RowCountResponse> responseObserver) {
      // Override to answer GetRowCount; send one RowCountResponse, then complete the observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRowCountMethod(), responseObserver);
    }

    /**
     * <p>
     * Browses partitions of a data source.
     * </p>
     */
    public void getPartitions(PartitionsRequest request,
        io.grpc.stub.StreamObserver<PartitionsResponse> responseObserver) {
      // Default rejects GetPartitions with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPartitionsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Validation of a single partition
     * </pre>
     */
    public void validatePartition(ValidatePartitionRequest request,
        io.grpc.stub.StreamObserver<ValidatePartitionResponse> responseObserver) {
      // Default rejects ValidatePartition with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidatePartitionMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing; they supply behaviour only by overriding the
     * ten methods above.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Registers the descriptors against getServiceDescriptor. ServerServiceDefinition's build
      // checks that the registered methods and the descriptor's methods match, so adding an RPC
      // means updating both lists. Each MethodHandlers gets this instance and the METHODID of the
      // same call; a mismatched id would send requests to the wrong method, where its cast fails.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTestConnectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                TestConnectionRequest,
                TestConnectionResponse>(
                  this, METHODID_TEST_CONNECTION)))
          .addMethod(
            getBrowseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                BrowsingRequest,
                BrowsingResponse>(
                  this, METHODID_BROWSE)))
          .addMethod(
            getBrowseChildrenMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                BrowsingChildrenRequest,
                BrowsingChildrenResponse>(
                  this, METHODID_BROWSE_CHILDREN)))
          .addMethod(
            getValidateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValidationRequest,
                ValidationResponse>(
                  this, METHODID_VALIDATE)))
          .addMethod(
            getPreviewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PreviewRequest,
                PreviewResponse>(
                  this, METHODID_PREVIEW)))
          .addMethod(
            getGetDataSourceConfigsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DataSourceConfigRequest,
                DataSourceConfigResponse>(
                  this, METHODID_GET_DATA_SOURCE_CONFIGS)))
          .addMethod(
            getImportMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ImportMetadataRequest,
                ImportMetadataResponse>(
                  this, METHODID_IMPORT_METADATA)))
          .addMethod(
            getGetRowCountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RowCountRequest,
                RowCountResponse>(
                  this, METHODID_GET_ROW_COUNT)))
          .addMethod(
            getGetPartitionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                PartitionsRequest,
                PartitionsResponse>(
                  this, METHODID_GET_PARTITIONS)))
          .addMethod(
            getValidatePartitionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ValidatePartitionRequest,
                ValidatePartitionResponse>(
                  this, METHODID_VALIDATE_PARTITION)))
          .build();
    }
  }

  /**
   * <p>
   * Service of Data Connect for data source connectivity.
   * </p>
   */
  public static final class DataConnectServiceStub extends io.grpc.stub.AbstractAsyncStub<DataConnectServiceStub> {
    /**
     * Private: instances come only from DataConnectServiceGrpc.newStub, or from build when a stub
     * is copied with changed options.
     */
    private DataConnectServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with... method needs a copy on the same channel with new
     * CallOptions.
     */
    @java.lang.Override
    protected DataConnectServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataConnectServiceStub(channel, callOptions);
    }

    /**
     * <p>
     * Test a connection to a data source.
     * </p>
     */
    public void testConnection(TestConnectionRequest request,
        io.grpc.stub.StreamObserver<TestConnectionResponse> responseObserver) {
      // Opens a fresh ClientCall for each invocation with this stub's options; the method returns
      // before the call completes, and the result or error reaches responseObserver later.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTestConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Allows user to browse a data source.
     * </p>
     */
    public void browse(BrowsingRequest request,
        io.grpc.stub.StreamObserver<BrowsingResponse> responseObserver) {
      // The observer gets onNext once and then onCompleted on success, or only onError on failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBrowseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Lists the children of a browsed node.
     * </p>
     */
    public void browseChildren(BrowsingChildrenRequest request,
        io.grpc.stub.StreamObserver<BrowsingChildrenResponse> responseObserver) {
      // Each call is independent; stub state is only the channel and the options, both fixed at
      // construction.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBrowseChildrenMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Validates the given request.
     * </pre>
     */
    public void validate(ValidationRequest request,
        io.grpc.stub.StreamObserver<ValidationResponse> responseObserver) {
      // Same asynchronous unary call shape as testConnection, for Validate.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Allows to get a preview.
     * </pre>
     */
    public void preview(PreviewRequest request,
        io.grpc.stub.StreamObserver<PreviewResponse> responseObserver) {
      // Non-blocking; keep responseObserver callbacks short, because they run on a gRPC thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPreviewMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Returns data source configurations.
     * </p>
     */
    public void getDataSourceConfigs(DataSourceConfigRequest request,
        io.grpc.stub.StreamObserver<DataSourceConfigResponse> responseObserver) {
      // Asynchronous call for GetDataSourceConfigs using this stub's CallOptions, including any
      // deadline set on it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataSourceConfigsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Import metadata of a data source.
     * </p>
     */
    public void importMetadata(ImportMetadataRequest request,
        io.grpc.stub.StreamObserver<ImportMetadataResponse> responseObserver) {
      // Asynchronous ImportMetadata call; an error status arrives through onError, not as an
      // exception here.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getImportMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Get row count of a data source.
     * </p>
     */
    public void getRowCount(RowCountRequest request,
        io.grpc.stub.StreamObserver<RowCountResponse> responseObserver) {
      // Asynchronous GetRowCount call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetRowCountMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <p>
     * Browses partitions of a data source.
     * </p>
     */
    public void getPartitions(PartitionsRequest request,
        io.grpc.stub.StreamObserver<PartitionsResponse> responseObserver) {
      // Asynchronous GetPartitions call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPartitionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Validation of a single partition
     * </pre>
     */
    public void validatePartition(ValidatePartitionRequest request,
        io.grpc.stub.StreamObserver<ValidatePartitionResponse> responseObserver) {
      // Asynchronous ValidatePartition call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidatePartitionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <p>
   * Service of Data Connect for data source connectivity.
   * </p>
   */
  public static final class DataConnectServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<DataConnectServiceBlockingStub> {
    /**
     * Reached only through newBlockingStub or build.
     */
    private DataConnectServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps with... copies blocking, because each copy is built through this same class.
     */
    @java.lang.Override
    protected DataConnectServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataConnectServiceBlockingStub(channel, callOptions);
    }

    /**
     * <p>
     * Test a connection to a data source.
     * </p>
     */
    public TestConnectionResponse testConnection(TestConnectionRequest request) {
      // Blocks until the server replies; a non-OK status is thrown as StatusRuntimeException
      // instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTestConnectionMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Allows user to browse a data source.
     * </p>
     */
    public BrowsingResponse browse(BrowsingRequest request) {
      // A deadline set with withDeadlineAfter limits how long this thread waits.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBrowseMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Lists the children of a browsed node.
     * </p>
     */
    public BrowsingChildrenResponse browseChildren(BrowsingChildrenRequest request) {
      // Blocking BrowseChildren call; the thread waits for the whole response message.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBrowseChildrenMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Validates the given request.
     * </pre>
     */
    public ValidationResponse validate(ValidationRequest request) {
      // Blocking Validate call; it throws StatusRuntimeException on failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Allows to get a preview.
     * </pre>
     */
    public PreviewResponse preview(PreviewRequest request) {
      // Blocking Preview call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPreviewMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Returns data source configurations.
     * </p>
     */
    public DataSourceConfigResponse getDataSourceConfigs(DataSourceConfigRequest request) {
      // Blocking GetDataSourceConfigs call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataSourceConfigsMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Import metadata of a data source.
     * </p>
     */
    public ImportMetadataResponse importMetadata(ImportMetadataRequest request) {
      // Blocking ImportMetadata call; a long-running import holds the caller's thread for its
      // whole duration.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getImportMetadataMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Get row count of a data source.
     * </p>
     */
    public RowCountResponse getRowCount(RowCountRequest request) {
      // Blocking GetRowCount call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetRowCountMethod(), getCallOptions(), request);
    }

    /**
     * <p>
     * Browses partitions of a data source.
     * </p>
     */
    public PartitionsResponse getPartitions(PartitionsRequest request) {
      // Blocking GetPartitions call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPartitionsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Validation of a single partition
     * </pre>
     */
    public ValidatePartitionResponse validatePartition(ValidatePartitionRequest request) {
      // Blocking ValidatePartition call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidatePartitionMethod(), getCallOptions(), request);
    }
  }

  /**
   * <p>
   * Service of Data Connect for data source connectivity.
   * </p>
   */
  public static final class DataConnectServiceFutureStub extends io.grpc.stub.AbstractFutureStub<DataConnectServiceFutureStub> {
    /**
     * Reached only through newFutureStub or build.
     */
    private DataConnectServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces future-style copies that carry the new CallOptions.
     */
    @java.lang.Override
    protected DataConnectServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataConnectServiceFutureStub(channel, callOptions);
    }

    /**
     * <p>
     * Test a connection to a data source.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<TestConnectionResponse> testConnection(
        TestConnectionRequest request) {
      // Starts the call and returns a future at once; cancelling that future also cancels the
      // underlying RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTestConnectionMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Allows user to browse a data source.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<BrowsingResponse> browse(
        BrowsingRequest request) {
      // The future fails with a StatusRuntimeException when the server returns a non-OK status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBrowseMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Lists the children of a browsed node.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<BrowsingChildrenResponse> browseChildren(
        BrowsingChildrenRequest request) {
      // Future-based BrowseChildren call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBrowseChildrenMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Validates the given request.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ValidationResponse> validate(
        ValidationRequest request) {
      // Future-based Validate call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Allows to get a preview.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<PreviewResponse> preview(
        PreviewRequest request) {
      // Future-based Preview call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPreviewMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Returns data source configurations.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<DataSourceConfigResponse> getDataSourceConfigs(
        DataSourceConfigRequest request) {
      // Future-based GetDataSourceConfigs call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataSourceConfigsMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Import metadata of a data source.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<ImportMetadataResponse> importMetadata(
        ImportMetadataRequest request) {
      // Future-based ImportMetadata call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getImportMetadataMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Get row count of a data source.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<RowCountResponse> getRowCount(
        RowCountRequest request) {
      // Future-based GetRowCount call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetRowCountMethod(), getCallOptions()), request);
    }

    /**
     * <p>
     * Browses partitions of a data source.
     * </p>
     */
    public com.google.common.util.concurrent.ListenableFuture<PartitionsResponse> getPartitions(
        PartitionsRequest request) {
      // Future-based GetPartitions call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPartitionsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Validation of a single partition
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ValidatePartitionResponse> validatePartition(
        ValidatePartitionRequest request) {
      // Future-based ValidatePartition call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidatePartitionMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the switch in MethodHandlers.invoke. Each must be unique, and
   * both places must use the same constant for the same call; otherwise a request is sent to
   * another method, and the cast there fails.
   */
  private static final int METHODID_TEST_CONNECTION = 0;
  private static final int METHODID_BROWSE = 1;
  private static final int METHODID_BROWSE_CHILDREN = 2;
  private static final int METHODID_VALIDATE = 3;
  private static final int METHODID_PREVIEW = 4;
  private static final int METHODID_GET_DATA_SOURCE_CONFIGS = 5;
  private static final int METHODID_IMPORT_METADATA = 6;
  private static final int METHODID_GET_ROW_COUNT = 7;
  private static final int METHODID_GET_PARTITIONS = 8;
  /**
   * Highest id in use; an eleventh call would take 10 and needs a new case in invoke and a new
   * entry in bindService.
   */
  private static final int METHODID_VALIDATE_PARTITION = 9;

  /**
   * bindService creates one instance per call. It implements all four gRPC handler interfaces, but
   * every binding wraps it in asyncUnaryCall, so only the unary invoke below is ever reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that receives every dispatched request; it is shared by all ten
     * handlers.
     */
    private final DataConnectServiceImplBase serviceImpl;
    /**
     * Selects the target method in invoke; it is set once and is one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(DataConnectServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches by methodId and casts the generic request and observer to that call's types. The
     * unchecked casts are valid because bindService pairs each id with the descriptor of the same
     * call.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_TEST_CONNECTION:
          serviceImpl.testConnection((TestConnectionRequest) request,
              (io.grpc.stub.StreamObserver<TestConnectionResponse>) responseObserver);
          break;
        case METHODID_BROWSE:
          serviceImpl.browse((BrowsingRequest) request,
              (io.grpc.stub.StreamObserver<BrowsingResponse>) responseObserver);
          break;
        case METHODID_BROWSE_CHILDREN:
          serviceImpl.browseChildren((BrowsingChildrenRequest) request,
              (io.grpc.stub.StreamObserver<BrowsingChildrenResponse>) responseObserver);
          break;
        case METHODID_VALIDATE:
          serviceImpl.validate((ValidationRequest) request,
              (io.grpc.stub.StreamObserver<ValidationResponse>) responseObserver);
          break;
        case METHODID_PREVIEW:
          serviceImpl.preview((PreviewRequest) request,
              (io.grpc.stub.StreamObserver<PreviewResponse>) responseObserver);
          break;
        case METHODID_GET_DATA_SOURCE_CONFIGS:
          serviceImpl.getDataSourceConfigs((DataSourceConfigRequest) request,
              (io.grpc.stub.StreamObserver<DataSourceConfigResponse>) responseObserver);
          break;
        case METHODID_IMPORT_METADATA:
          serviceImpl.importMetadata((ImportMetadataRequest) request,
              (io.grpc.stub.StreamObserver<ImportMetadataResponse>) responseObserver);
          break;
        case METHODID_GET_ROW_COUNT:
          serviceImpl.getRowCount((RowCountRequest) request,
              (io.grpc.stub.StreamObserver<RowCountResponse>) responseObserver);
          break;
        case METHODID_GET_PARTITIONS:
          serviceImpl.getPartitions((PartitionsRequest) request,
              (io.grpc.stub.StreamObserver<PartitionsResponse>) responseObserver);
          break;
        case METHODID_VALIDATE_PARTITION:
          serviceImpl.validatePartition((ValidatePartitionRequest) request,
              (io.grpc.stub.StreamObserver<ValidatePartitionResponse>) responseObserver);
          break;
        // Reached only when an id has no case; it throws instead of leaving the call without any
        // response.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Required by the streaming handler interfaces. The service has no streaming calls, so the
     * switch has no cases and every call throws.
     */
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
   * Shared schema lookup: both suppliers resolve the service from the DataConnect file descriptor,
   * which lets proto-aware tools such as server reflection find the definitions.
   */
  private static abstract class DataConnectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DataConnectServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the descriptor of the proto file that declares this service and its messages.
      return DataConnect.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name, without the package; protobuf returns null if the
      // file declares no such service.
      return getFileDescriptor().findServiceByName("DataConnectService");
    }
  }

  /**
   * Attached to the whole ServiceDescriptor; it adds nothing to the base lookups.
   */
  private static final class DataConnectServiceFileDescriptorSupplier
      extends DataConnectServiceBaseDescriptorSupplier {
    DataConnectServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to a single MethodDescriptor; it adds the name of one call so that call's proto
   * definition can be found.
   */
  private static final class DataConnectServiceMethodDescriptorSupplier
      extends DataConnectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple name, such as "Browse", not the slash-joined full name, because findMethodByName
     * expects the simple form.
     */
    private final String methodName;

    DataConnectServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the file, then the service, then the method on every call and caches nothing; it
      // returns null if the name is absent.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor for the whole service; volatile for the same publication reason as the
   * per-method fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. On first use, any method
   * descriptor not yet built is created here, inside the already held class lock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DataConnectServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds all ten method descriptors; ServerServiceDefinition's build compares this list
          // with the methods bindService registers.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DataConnectServiceFileDescriptorSupplier())
              .addMethod(getTestConnectionMethod())
              .addMethod(getBrowseMethod())
              .addMethod(getBrowseChildrenMethod())
              .addMethod(getValidateMethod())
              .addMethod(getPreviewMethod())
              .addMethod(getGetDataSourceConfigsMethod())
              .addMethod(getImportMetadataMethod())
              .addMethod(getGetRowCountMethod())
              .addMethod(getGetPartitionsMethod())
              .addMethod(getValidatePartitionMethod())
              .build();
        }
      }
    }
    return result;
  }
}
