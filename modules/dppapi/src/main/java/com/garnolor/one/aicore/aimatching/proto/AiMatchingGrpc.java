/*
 * Binds a remote service named by SERVICE_NAME to gRPC. It defines fifteen unary calls, each with
 * its own request and response message types, and supplies three client stub kinds plus a server
 * skeleton. Each call is described by a MethodDescriptor that is built on first use, cached in a
 * volatile field, and handed out by a static getter. The client stubs, the server binding and the
 * ServiceDescriptor all take their descriptors from these getters. On the server, a subclass of
 * AiMatchingImplBase overrides the calls it serves, and bindService registers one MethodHandlers
 * per call. An incoming request then reaches the matching override through the integer method id
 * given to its handler.
 */
package com.garnolor.one.aicore.aimatching.proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. Callers get descriptors through the static getters
 * and create clients through the three factory methods, passing in a channel they have already
 * built.
 */
public final class AiMatchingGrpc {

  /**
   * Private and empty, so the holder is never instantiated; everything it offers is reached
   * statically.
   */
  private AiMatchingGrpc() {}

  /**
   * Prefix of every full method name and the name given to the ServiceDescriptor. Client and
   * server must use the same string, because a gRPC server routes by full method name and answers
   * a name it does not know with an UNIMPLEMENTED status.
   */
  public static final String SERVICE_NAME = "garnolor.aicore.ai_matching.AiMatching";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<InitMatchingRequest,
      InitMatchingResponse> getInitMatchingMethod;

  /**
   * The annotation repeats the full name, message types and call kind of the descriptor built
   * below, so tools that read annotations see the call without running the getter. Renaming a call
   * means changing the annotation, the builder name and the schema supplier name together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitMatching",
      requestType = InitMatchingRequest.class,
      responseType = InitMatchingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<InitMatchingRequest,
      InitMatchingResponse> getInitMatchingMethod() {
    // Local copy, so the volatile field is read only once on the fast path and the value returned
    // is exactly the one that was checked against null.
    io.grpc.MethodDescriptor<InitMatchingRequest, InitMatchingResponse> getInitMatchingMethod;
    // Fast path: once the descriptor exists, no lock is taken and the cached instance is returned
    // directly.
    if ((getInitMatchingMethod = AiMatchingGrpc.getInitMatchingMethod) == null) {
      // Locks on the class object. getServiceDescriptor holds this same monitor while it calls the
      // getters, and Java monitors are re-entrant, so that nesting does not block the thread.
      synchronized (AiMatchingGrpc.class) {
        // Rechecked under the lock because another thread may have built the descriptor while this
        // one waited. Without the recheck, a second and different instance could replace the first
        // after some callers had already received it.
        if ((getInitMatchingMethod = AiMatchingGrpc.getInitMatchingMethod) == null) {
          // Builds the descriptor and publishes it through the volatile field in one assignment,
          // so other threads see it only fully built. Example: generateFullMethodName joins
          // SERVICE_NAME and InitMatching with a slash into
          // garnolor.aicore.ai_matching.AiMatching/InitMatching. The marshallers write messages as
          // bytes and parse incoming bytes through the default instances. The schema supplier
          // looks up the protobuf method named InitMatching only when something asks for it.
          AiMatchingGrpc.getInitMatchingMethod = getInitMatchingMethod =
              io.grpc.MethodDescriptor.<InitMatchingRequest, InitMatchingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InitMatching"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  InitMatchingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  InitMatchingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("InitMatching"))
              .build();
        }
      }
    }
    // Every later call returns this same object. Both bindService and getServiceDescriptor call
    // this getter, and the server definition expects the descriptor instances it gets from the two
    // paths to be the same.
    return getInitMatchingMethod;
  }

  /**
   * Cached descriptor for InitMatchingFromFile, null until its getter first runs. It is volatile
   * so the double-checked build below publishes a complete object.
   */
  private static volatile io.grpc.MethodDescriptor<InitMatchingFromFileRequest,
      InitMatchingResponse> getInitMatchingFromFileMethod;

  /**
   * Declares InitMatchingFromFileRequest as input but InitMatchingResponse as output, the same
   * response type that InitMatching uses.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InitMatchingFromFile",
      requestType = InitMatchingFromFileRequest.class,
      responseType = InitMatchingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<InitMatchingFromFileRequest,
      InitMatchingResponse> getInitMatchingFromFileMethod() {
    io.grpc.MethodDescriptor<InitMatchingFromFileRequest, InitMatchingResponse> getInitMatchingFromFileMethod;
    // Same double-checked pattern as getInitMatchingMethod: an unlocked read first, then a recheck
    // under the class lock before building.
    if ((getInitMatchingFromFileMethod = AiMatchingGrpc.getInitMatchingFromFileMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getInitMatchingFromFileMethod = AiMatchingGrpc.getInitMatchingFromFileMethod) == null) {
          // The full name comes out as
          // garnolor.aicore.ai_matching.AiMatching/InitMatchingFromFile. The response marshaller
          // parses InitMatchingResponse, so a client can handle replies from this call and from
          // InitMatching with the same code.
          AiMatchingGrpc.getInitMatchingFromFileMethod = getInitMatchingFromFileMethod =
              io.grpc.MethodDescriptor.<InitMatchingFromFileRequest, InitMatchingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InitMatchingFromFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  InitMatchingFromFileRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  InitMatchingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("InitMatchingFromFile"))
              .build();
        }
      }
    }
    // Returns the cached instance. In bindService it is paired with
    // METHODID_INIT_MATCHING_FROM_FILE, value 1.
    return getInitMatchingFromFileMethod;
  }

  /**
   * Cached RestartMatching descriptor, filled lazily by the getter below under the shared class
   * lock.
   */
  private static volatile io.grpc.MethodDescriptor<RestartMatchingRequest,
      RestartMatchingResponse> getRestartMatchingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RestartMatching",
      requestType = RestartMatchingRequest.class,
      responseType = RestartMatchingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<RestartMatchingRequest,
      RestartMatchingResponse> getRestartMatchingMethod() {
    io.grpc.MethodDescriptor<RestartMatchingRequest, RestartMatchingResponse> getRestartMatchingMethod;
    // Unlocked check; after the first build, this read is the only work done per call.
    if ((getRestartMatchingMethod = AiMatchingGrpc.getRestartMatchingMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getRestartMatchingMethod = AiMatchingGrpc.getRestartMatchingMethod) == null) {
          // Only the call name and the two message types differ from the blocks above. When a new
          // call is added by copying a block, all three must change together, or the descriptor
          // will carry the wrong name or marshal the wrong messages.
          AiMatchingGrpc.getRestartMatchingMethod = getRestartMatchingMethod =
              io.grpc.MethodDescriptor.<RestartMatchingRequest, RestartMatchingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RestartMatching"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RestartMatchingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RestartMatchingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("RestartMatching"))
              .build();
        }
      }
    }
    // Paired in bindService with METHODID_RESTART_MATCHING, value 2.
    return getRestartMatchingMethod;
  }

  /**
   * Cached GetTrainingPair descriptor; stays null in a process that never asks for it.
   */
  private static volatile io.grpc.MethodDescriptor<GetTrainingPairRequest,
      GetTrainingPairResponse> getGetTrainingPairMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTrainingPair",
      requestType = GetTrainingPairRequest.class,
      responseType = GetTrainingPairResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetTrainingPairRequest,
      GetTrainingPairResponse> getGetTrainingPairMethod() {
    io.grpc.MethodDescriptor<GetTrainingPairRequest, GetTrainingPairResponse> getGetTrainingPairMethod;
    if ((getGetTrainingPairMethod = AiMatchingGrpc.getGetTrainingPairMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetTrainingPairMethod = AiMatchingGrpc.getGetTrainingPairMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/GetTrainingPair. Request and
          // reply use their own types, GetTrainingPairRequest and GetTrainingPairResponse.
          AiMatchingGrpc.getGetTrainingPairMethod = getGetTrainingPairMethod =
              io.grpc.MethodDescriptor.<GetTrainingPairRequest, GetTrainingPairResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTrainingPair"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetTrainingPairRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetTrainingPairResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetTrainingPair"))
              .build();
        }
      }
    }
    // Bound to id 3 in bindService and dispatched by the METHODID_GET_TRAINING_PAIR case in
    // MethodHandlers.invoke.
    return getGetTrainingPairMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetExistingTrainingPairsRequest,
      GetExistingTrainingPairsResponse> getGetExistingTrainingPairsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetExistingTrainingPairs",
      requestType = GetExistingTrainingPairsRequest.class,
      responseType = GetExistingTrainingPairsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetExistingTrainingPairsRequest,
      GetExistingTrainingPairsResponse> getGetExistingTrainingPairsMethod() {
    io.grpc.MethodDescriptor<GetExistingTrainingPairsRequest, GetExistingTrainingPairsResponse> getGetExistingTrainingPairsMethod;
    if ((getGetExistingTrainingPairsMethod = AiMatchingGrpc.getGetExistingTrainingPairsMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetExistingTrainingPairsMethod = AiMatchingGrpc.getGetExistingTrainingPairsMethod) == null) {
          // The schema supplier name GetExistingTrainingPairs must be spelled exactly as in the
          // protobuf schema. findMethodByName returns null for any other spelling, which leaves
          // schema lookups without a method descriptor while calls themselves still work.
          AiMatchingGrpc.getGetExistingTrainingPairsMethod = getGetExistingTrainingPairsMethod =
              io.grpc.MethodDescriptor.<GetExistingTrainingPairsRequest, GetExistingTrainingPairsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetExistingTrainingPairs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetExistingTrainingPairsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetExistingTrainingPairsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetExistingTrainingPairs"))
              .build();
        }
      }
    }
    // Id 4 in the dispatch table.
    return getGetExistingTrainingPairsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<UpdateTrainingPairRequest,
      UpdateTrainingPairResponse> getUpdateTrainingPairMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateTrainingPair",
      requestType = UpdateTrainingPairRequest.class,
      responseType = UpdateTrainingPairResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<UpdateTrainingPairRequest,
      UpdateTrainingPairResponse> getUpdateTrainingPairMethod() {
    io.grpc.MethodDescriptor<UpdateTrainingPairRequest, UpdateTrainingPairResponse> getUpdateTrainingPairMethod;
    if ((getUpdateTrainingPairMethod = AiMatchingGrpc.getUpdateTrainingPairMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getUpdateTrainingPairMethod = AiMatchingGrpc.getUpdateTrainingPairMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/UpdateTrainingPair. Like every
          // descriptor here, it is flagged for local tracing sampling.
          AiMatchingGrpc.getUpdateTrainingPairMethod = getUpdateTrainingPairMethod =
              io.grpc.MethodDescriptor.<UpdateTrainingPairRequest, UpdateTrainingPairResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateTrainingPair"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UpdateTrainingPairRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UpdateTrainingPairResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("UpdateTrainingPair"))
              .build();
        }
      }
    }
    // Bound with METHODID_UPDATE_TRAINING_PAIR, value 5.
    return getUpdateTrainingPairMethod;
  }

  private static volatile io.grpc.MethodDescriptor<EvaluateRecordsMatchingRequest,
      EvaluateRecordsMatchingResponse> getEvaluateRecordsMatchingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EvaluateRecordsMatching",
      requestType = EvaluateRecordsMatchingRequest.class,
      responseType = EvaluateRecordsMatchingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<EvaluateRecordsMatchingRequest,
      EvaluateRecordsMatchingResponse> getEvaluateRecordsMatchingMethod() {
    io.grpc.MethodDescriptor<EvaluateRecordsMatchingRequest, EvaluateRecordsMatchingResponse> getEvaluateRecordsMatchingMethod;
    if ((getEvaluateRecordsMatchingMethod = AiMatchingGrpc.getEvaluateRecordsMatchingMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getEvaluateRecordsMatchingMethod = AiMatchingGrpc.getEvaluateRecordsMatchingMethod) == null) {
          // Built only on first use. A process that never calls EvaluateRecordsMatching, never
          // calls getServiceDescriptor and never binds the service never builds this descriptor.
          AiMatchingGrpc.getEvaluateRecordsMatchingMethod = getEvaluateRecordsMatchingMethod =
              io.grpc.MethodDescriptor.<EvaluateRecordsMatchingRequest, EvaluateRecordsMatchingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EvaluateRecordsMatching"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EvaluateRecordsMatchingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EvaluateRecordsMatchingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("EvaluateRecordsMatching"))
              .build();
        }
      }
    }
    // Id 6 in the dispatch table.
    return getEvaluateRecordsMatchingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetProposalRequest,
      GetProposalResponse> getGetProposalMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProposal",
      requestType = GetProposalRequest.class,
      responseType = GetProposalResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProposalRequest,
      GetProposalResponse> getGetProposalMethod() {
    io.grpc.MethodDescriptor<GetProposalRequest, GetProposalResponse> getGetProposalMethod;
    if ((getGetProposalMethod = AiMatchingGrpc.getGetProposalMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetProposalMethod = AiMatchingGrpc.getGetProposalMethod) == null) {
          // GetProposal and the GetProposals call below are separate calls with separate message
          // types. Their full names differ only by a trailing s, so take care not to mix them up
          // when editing.
          AiMatchingGrpc.getGetProposalMethod = getGetProposalMethod =
              io.grpc.MethodDescriptor.<GetProposalRequest, GetProposalResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProposal"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProposalRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProposalResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetProposal"))
              .build();
        }
      }
    }
    // Bound with METHODID_GET_PROPOSAL, value 7.
    return getGetProposalMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetProposalsRequest,
      GetProposalsResponse> getGetProposalsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProposals",
      requestType = GetProposalsRequest.class,
      responseType = GetProposalsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProposalsRequest,
      GetProposalsResponse> getGetProposalsMethod() {
    io.grpc.MethodDescriptor<GetProposalsRequest, GetProposalsResponse> getGetProposalsMethod;
    if ((getGetProposalsMethod = AiMatchingGrpc.getGetProposalsMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetProposalsMethod = AiMatchingGrpc.getGetProposalsMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/GetProposals; its dispatch id
          // is 8.
          AiMatchingGrpc.getGetProposalsMethod = getGetProposalsMethod =
              io.grpc.MethodDescriptor.<GetProposalsRequest, GetProposalsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProposals"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProposalsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProposalsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetProposals"))
              .build();
        }
      }
    }
    return getGetProposalsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<DiscardProposalRequest,
      DiscardProposalResponse> getDiscardProposalMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DiscardProposal",
      requestType = DiscardProposalRequest.class,
      responseType = DiscardProposalResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DiscardProposalRequest,
      DiscardProposalResponse> getDiscardProposalMethod() {
    io.grpc.MethodDescriptor<DiscardProposalRequest, DiscardProposalResponse> getDiscardProposalMethod;
    if ((getDiscardProposalMethod = AiMatchingGrpc.getDiscardProposalMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getDiscardProposalMethod = AiMatchingGrpc.getDiscardProposalMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/DiscardProposal, with
          // DiscardProposalRequest in and DiscardProposalResponse out.
          AiMatchingGrpc.getDiscardProposalMethod = getDiscardProposalMethod =
              io.grpc.MethodDescriptor.<DiscardProposalRequest, DiscardProposalResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DiscardProposal"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DiscardProposalRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DiscardProposalResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("DiscardProposal"))
              .build();
        }
      }
    }
    // Bound with METHODID_DISCARD_PROPOSAL, value 9.
    return getDiscardProposalMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ExtractRulesRequest,
      ExtractRulesResponse> getExtractRulesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExtractRules",
      requestType = ExtractRulesRequest.class,
      responseType = ExtractRulesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ExtractRulesRequest,
      ExtractRulesResponse> getExtractRulesMethod() {
    io.grpc.MethodDescriptor<ExtractRulesRequest, ExtractRulesResponse> getExtractRulesMethod;
    if ((getExtractRulesMethod = AiMatchingGrpc.getExtractRulesMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getExtractRulesMethod = AiMatchingGrpc.getExtractRulesMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/ExtractRules, built under the
          // same lock and published the same way as the rest.
          AiMatchingGrpc.getExtractRulesMethod = getExtractRulesMethod =
              io.grpc.MethodDescriptor.<ExtractRulesRequest, ExtractRulesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ExtractRules"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractRulesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ExtractRulesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("ExtractRules"))
              .build();
        }
      }
    }
    // Id 10 in the dispatch table.
    return getExtractRulesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetRuleSuggestionsRequest,
      GetRuleSuggestionsResponse> getGetRuleSuggestionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRuleSuggestions",
      requestType = GetRuleSuggestionsRequest.class,
      responseType = GetRuleSuggestionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetRuleSuggestionsRequest,
      GetRuleSuggestionsResponse> getGetRuleSuggestionsMethod() {
    io.grpc.MethodDescriptor<GetRuleSuggestionsRequest, GetRuleSuggestionsResponse> getGetRuleSuggestionsMethod;
    if ((getGetRuleSuggestionsMethod = AiMatchingGrpc.getGetRuleSuggestionsMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetRuleSuggestionsMethod = AiMatchingGrpc.getGetRuleSuggestionsMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/GetRuleSuggestions. The schema
          // supplier resolves the name GetRuleSuggestions lazily.
          AiMatchingGrpc.getGetRuleSuggestionsMethod = getGetRuleSuggestionsMethod =
              io.grpc.MethodDescriptor.<GetRuleSuggestionsRequest, GetRuleSuggestionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetRuleSuggestions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetRuleSuggestionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetRuleSuggestionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetRuleSuggestions"))
              .build();
        }
      }
    }
    // Bound with METHODID_GET_RULE_SUGGESTIONS, value 11.
    return getGetRuleSuggestionsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetBlockingRulesRequest,
      GetBlockingRulesResponse> getGetBlockingRulesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBlockingRules",
      requestType = GetBlockingRulesRequest.class,
      responseType = GetBlockingRulesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetBlockingRulesRequest,
      GetBlockingRulesResponse> getGetBlockingRulesMethod() {
    io.grpc.MethodDescriptor<GetBlockingRulesRequest, GetBlockingRulesResponse> getGetBlockingRulesMethod;
    if ((getGetBlockingRulesMethod = AiMatchingGrpc.getGetBlockingRulesMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetBlockingRulesMethod = AiMatchingGrpc.getGetBlockingRulesMethod) == null) {
          // The full name is garnolor.aicore.ai_matching.AiMatching/GetBlockingRules, with
          // GetBlockingRulesRequest in and GetBlockingRulesResponse out.
          AiMatchingGrpc.getGetBlockingRulesMethod = getGetBlockingRulesMethod =
              io.grpc.MethodDescriptor.<GetBlockingRulesRequest, GetBlockingRulesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetBlockingRules"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetBlockingRulesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetBlockingRulesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetBlockingRules"))
              .build();
        }
      }
    }
    // Id 12 in the dispatch table.
    return getGetBlockingRulesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetStatusRequest,
      GetStatusResponse> getGetStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStatus",
      requestType = GetStatusRequest.class,
      responseType = GetStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetStatusRequest,
      GetStatusResponse> getGetStatusMethod() {
    io.grpc.MethodDescriptor<GetStatusRequest, GetStatusResponse> getGetStatusMethod;
    if ((getGetStatusMethod = AiMatchingGrpc.getGetStatusMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetStatusMethod = AiMatchingGrpc.getGetStatusMethod) == null) {
          // GetStatus and GetStatuses below differ only by a trailing es in their names, yet they
          // use different message types. Keep each descriptor paired with its own types.
          AiMatchingGrpc.getGetStatusMethod = getGetStatusMethod =
              io.grpc.MethodDescriptor.<GetStatusRequest, GetStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetStatus"))
              .build();
        }
      }
    }
    // Bound with METHODID_GET_STATUS, value 13.
    return getGetStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<GetStatusesRequest,
      GetStatusesResponse> getGetStatusesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStatuses",
      requestType = GetStatusesRequest.class,
      responseType = GetStatusesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetStatusesRequest,
      GetStatusesResponse> getGetStatusesMethod() {
    io.grpc.MethodDescriptor<GetStatusesRequest, GetStatusesResponse> getGetStatusesMethod;
    if ((getGetStatusesMethod = AiMatchingGrpc.getGetStatusesMethod) == null) {
      synchronized (AiMatchingGrpc.class) {
        if ((getGetStatusesMethod = AiMatchingGrpc.getGetStatusesMethod) == null) {
          // Last of the fifteen descriptors; its full name is
          // garnolor.aicore.ai_matching.AiMatching/GetStatuses.
          AiMatchingGrpc.getGetStatusesMethod = getGetStatusesMethod =
              io.grpc.MethodDescriptor.<GetStatusesRequest, GetStatusesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetStatuses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetStatusesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetStatusesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new AiMatchingMethodDescriptorSupplier("GetStatuses"))
              .build();
        }
      }
    }
    // Bound with METHODID_GET_STATUSES, value 14, the highest id.
    return getGetStatusesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AiMatchingStub newStub(io.grpc.Channel channel) {
    // Returns a new stub on the given channel with default call options. Stubs made this way share
    // the channel, and the stub never closes it.
    return new AiMatchingStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AiMatchingBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls through this stub hold the calling thread until a reply or an error arrives.
    return new AiMatchingBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AiMatchingFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls through this stub return a ListenableFuture at once and need no observer.
    return new AiMatchingFutureStub(channel);
  }

  /**
   * Server skeleton. Each default method answers with an UNIMPLEMENTED status, so a subclass
   * overrides only the calls it serves and the others still reply instead of leaving the client
   * waiting.
   */
  public static abstract class AiMatchingImplBase implements io.grpc.BindableService {

    /**
     * An override must reply through responseObserver, either with one onNext followed by
     * onCompleted, or with onError. The default sends an UNIMPLEMENTED status instead.
     */
    public void initMatching(InitMatchingRequest request,
        io.grpc.stub.StreamObserver<InitMatchingResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitMatchingMethod(), responseObserver);
    }

    /**
     * Shares InitMatchingResponse with initMatching, so an implementation that overrides both
     * replies with the same message type.
     */
    public void initMatchingFromFile(InitMatchingFromFileRequest request,
        io.grpc.stub.StreamObserver<InitMatchingResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInitMatchingFromFileMethod(), responseObserver);
    }

    /**
     * Default reply for RestartMatching; routed here from MethodHandlers when the handler id is 2.
     */
    public void restartMatching(RestartMatchingRequest request,
        io.grpc.stub.StreamObserver<RestartMatchingResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRestartMatchingMethod(), responseObserver);
    }

    public void getTrainingPair(GetTrainingPairRequest request,
        io.grpc.stub.StreamObserver<GetTrainingPairResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTrainingPairMethod(), responseObserver);
    }

    public void getExistingTrainingPairs(GetExistingTrainingPairsRequest request,
        io.grpc.stub.StreamObserver<GetExistingTrainingPairsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetExistingTrainingPairsMethod(), responseObserver);
    }

    public void updateTrainingPair(UpdateTrainingPairRequest request,
        io.grpc.stub.StreamObserver<UpdateTrainingPairResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateTrainingPairMethod(), responseObserver);
    }

    public void evaluateRecordsMatching(EvaluateRecordsMatchingRequest request,
        io.grpc.stub.StreamObserver<EvaluateRecordsMatchingResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEvaluateRecordsMatchingMethod(), responseObserver);
    }

    public void getProposal(GetProposalRequest request,
        io.grpc.stub.StreamObserver<GetProposalResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProposalMethod(), responseObserver);
    }

    public void getProposals(GetProposalsRequest request,
        io.grpc.stub.StreamObserver<GetProposalsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProposalsMethod(), responseObserver);
    }

    public void discardProposal(DiscardProposalRequest request,
        io.grpc.stub.StreamObserver<DiscardProposalResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDiscardProposalMethod(), responseObserver);
    }

    public void extractRules(ExtractRulesRequest request,
        io.grpc.stub.StreamObserver<ExtractRulesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getExtractRulesMethod(), responseObserver);
    }

    public void getRuleSuggestions(GetRuleSuggestionsRequest request,
        io.grpc.stub.StreamObserver<GetRuleSuggestionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRuleSuggestionsMethod(), responseObserver);
    }

    public void getBlockingRules(GetBlockingRulesRequest request,
        io.grpc.stub.StreamObserver<GetBlockingRulesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBlockingRulesMethod(), responseObserver);
    }

    public void getStatus(GetStatusRequest request,
        io.grpc.stub.StreamObserver<GetStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStatusMethod(), responseObserver);
    }

    /**
     * The last of the fifteen defaults; the handler with id 14 routes here.
     */
    public void getStatuses(GetStatusesRequest request,
        io.grpc.stub.StreamObserver<GetStatusesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStatusesMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are registered. It builds a definition from the
     * shared ServiceDescriptor and adds one handler per call. The builder checks the added methods
     * against the descriptor's list, so a call present in one place but missing from the other
     * fails when the definition is built.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each addMethod pairs a cached descriptor with a handler that carries the id of the same
      // call. Pairing a descriptor with the wrong id would send one call's requests to another
      // call's method and make the casts in invoke fail.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getInitMatchingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                InitMatchingRequest,
                InitMatchingResponse>(
                  this, METHODID_INIT_MATCHING)))
          .addMethod(
            getInitMatchingFromFileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                InitMatchingFromFileRequest,
                InitMatchingResponse>(
                  this, METHODID_INIT_MATCHING_FROM_FILE)))
          .addMethod(
            getRestartMatchingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RestartMatchingRequest,
                RestartMatchingResponse>(
                  this, METHODID_RESTART_MATCHING)))
          .addMethod(
            getGetTrainingPairMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetTrainingPairRequest,
                GetTrainingPairResponse>(
                  this, METHODID_GET_TRAINING_PAIR)))
          .addMethod(
            getGetExistingTrainingPairsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetExistingTrainingPairsRequest,
                GetExistingTrainingPairsResponse>(
                  this, METHODID_GET_EXISTING_TRAINING_PAIRS)))
          .addMethod(
            getUpdateTrainingPairMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UpdateTrainingPairRequest,
                UpdateTrainingPairResponse>(
                  this, METHODID_UPDATE_TRAINING_PAIR)))
          .addMethod(
            getEvaluateRecordsMatchingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                EvaluateRecordsMatchingRequest,
                EvaluateRecordsMatchingResponse>(
                  this, METHODID_EVALUATE_RECORDS_MATCHING)))
          .addMethod(
            getGetProposalMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetProposalRequest,
                GetProposalResponse>(
                  this, METHODID_GET_PROPOSAL)))
          .addMethod(
            getGetProposalsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetProposalsRequest,
                GetProposalsResponse>(
                  this, METHODID_GET_PROPOSALS)))
          .addMethod(
            getDiscardProposalMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DiscardProposalRequest,
                DiscardProposalResponse>(
                  this, METHODID_DISCARD_PROPOSAL)))
          .addMethod(
            getExtractRulesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ExtractRulesRequest,
                ExtractRulesResponse>(
                  this, METHODID_EXTRACT_RULES)))
          .addMethod(
            getGetRuleSuggestionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetRuleSuggestionsRequest,
                GetRuleSuggestionsResponse>(
                  this, METHODID_GET_RULE_SUGGESTIONS)))
          .addMethod(
            getGetBlockingRulesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetBlockingRulesRequest,
                GetBlockingRulesResponse>(
                  this, METHODID_GET_BLOCKING_RULES)))
          .addMethod(
            getGetStatusMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetStatusRequest,
                GetStatusResponse>(
                  this, METHODID_GET_STATUS)))
          .addMethod(
            getGetStatusesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetStatusesRequest,
                GetStatusesResponse>(
                  this, METHODID_GET_STATUSES)))
          .build();
    }
  }

  /**
   * Non-blocking client. Each method starts the call and returns at once, and results arrive on
   * the observer that was passed in. A stub is not changed after creation; changing options yields
   * a new stub through build.
   */
  public static final class AiMatchingStub extends io.grpc.stub.AbstractStub<AiMatchingStub> {
    /**
     * Private constructors: stubs come only from newStub or from build.
     */
    private AiMatchingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AiMatchingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options such as a deadline change. It makes a new stub on the
     * same channel with the new options and leaves the original stub unchanged.
     */
    @Override
    protected AiMatchingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingStub(channel, callOptions);
    }

    /**
     * Starts a new ClientCall for each invocation, using this stub's current options, and returns
     * without waiting. The observer later receives one onNext followed by onCompleted, or onError
     * if the call fails.
     */
    public void initMatching(InitMatchingRequest request,
        io.grpc.stub.StreamObserver<InitMatchingResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitMatchingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same flow as initMatching but sends an InitMatchingFromFileRequest; replies use the shared
     * InitMatchingResponse type.
     */
    public void initMatchingFromFile(InitMatchingFromFileRequest request,
        io.grpc.stub.StreamObserver<InitMatchingResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInitMatchingFromFileMethod(), getCallOptions()), request, responseObserver);
    }

    public void restartMatching(RestartMatchingRequest request,
        io.grpc.stub.StreamObserver<RestartMatchingResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRestartMatchingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTrainingPair(GetTrainingPairRequest request,
        io.grpc.stub.StreamObserver<GetTrainingPairResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTrainingPairMethod(), getCallOptions()), request, responseObserver);
    }

    public void getExistingTrainingPairs(GetExistingTrainingPairsRequest request,
        io.grpc.stub.StreamObserver<GetExistingTrainingPairsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetExistingTrainingPairsMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateTrainingPair(UpdateTrainingPairRequest request,
        io.grpc.stub.StreamObserver<UpdateTrainingPairResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateTrainingPairMethod(), getCallOptions()), request, responseObserver);
    }

    public void evaluateRecordsMatching(EvaluateRecordsMatchingRequest request,
        io.grpc.stub.StreamObserver<EvaluateRecordsMatchingResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEvaluateRecordsMatchingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProposal(GetProposalRequest request,
        io.grpc.stub.StreamObserver<GetProposalResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProposalMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProposals(GetProposalsRequest request,
        io.grpc.stub.StreamObserver<GetProposalsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProposalsMethod(), getCallOptions()), request, responseObserver);
    }

    public void discardProposal(DiscardProposalRequest request,
        io.grpc.stub.StreamObserver<DiscardProposalResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDiscardProposalMethod(), getCallOptions()), request, responseObserver);
    }

    public void extractRules(ExtractRulesRequest request,
        io.grpc.stub.StreamObserver<ExtractRulesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExtractRulesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getRuleSuggestions(GetRuleSuggestionsRequest request,
        io.grpc.stub.StreamObserver<GetRuleSuggestionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetRuleSuggestionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getBlockingRules(GetBlockingRulesRequest request,
        io.grpc.stub.StreamObserver<GetBlockingRulesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBlockingRulesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStatus(GetStatusRequest request,
        io.grpc.stub.StreamObserver<GetStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Last async call. Like the others, it fetches the cached descriptor each time, which costs
     * one volatile read after the first use.
     */
    public void getStatuses(GetStatusesRequest request,
        io.grpc.stub.StreamObserver<GetStatusesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStatusesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client. Each method waits for its single reply, and a failed call is raised as an
   * exception instead of reaching an observer.
   */
  public static final class AiMatchingBlockingStub extends io.grpc.stub.AbstractStub<AiMatchingBlockingStub> {
    private AiMatchingBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used only by build, so a derived stub keeps its options, such as a deadline.
     */
    private AiMatchingBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AiMatchingBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the reply arrives. A failed call throws
     * StatusRuntimeException instead of returning, so callers catch it to read the status.
     */
    public InitMatchingResponse initMatching(InitMatchingRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitMatchingMethod(), getCallOptions(), request);
    }

    /**
     * Returns InitMatchingResponse, the same type as initMatching, though the request type
     * differs.
     */
    public InitMatchingResponse initMatchingFromFile(InitMatchingFromFileRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInitMatchingFromFileMethod(), getCallOptions(), request);
    }

    public RestartMatchingResponse restartMatching(RestartMatchingRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRestartMatchingMethod(), getCallOptions(), request);
    }

    public GetTrainingPairResponse getTrainingPair(GetTrainingPairRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTrainingPairMethod(), getCallOptions(), request);
    }

    public GetExistingTrainingPairsResponse getExistingTrainingPairs(GetExistingTrainingPairsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetExistingTrainingPairsMethod(), getCallOptions(), request);
    }

    public UpdateTrainingPairResponse updateTrainingPair(UpdateTrainingPairRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateTrainingPairMethod(), getCallOptions(), request);
    }

    public EvaluateRecordsMatchingResponse evaluateRecordsMatching(EvaluateRecordsMatchingRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEvaluateRecordsMatchingMethod(), getCallOptions(), request);
    }

    public GetProposalResponse getProposal(GetProposalRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProposalMethod(), getCallOptions(), request);
    }

    public GetProposalsResponse getProposals(GetProposalsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProposalsMethod(), getCallOptions(), request);
    }

    public DiscardProposalResponse discardProposal(DiscardProposalRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDiscardProposalMethod(), getCallOptions(), request);
    }

    public ExtractRulesResponse extractRules(ExtractRulesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getExtractRulesMethod(), getCallOptions(), request);
    }

    public GetRuleSuggestionsResponse getRuleSuggestions(GetRuleSuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetRuleSuggestionsMethod(), getCallOptions(), request);
    }

    public GetBlockingRulesResponse getBlockingRules(GetBlockingRulesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBlockingRulesMethod(), getCallOptions(), request);
    }

    public GetStatusResponse getStatus(GetStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStatusMethod(), getCallOptions(), request);
    }

    /**
     * Last blocking call; it holds the calling thread the same way as the others.
     */
    public GetStatusesResponse getStatuses(GetStatusesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStatusesMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client. Each method returns at once with a ListenableFuture, so callers can
   * attach callbacks or wait later.
   */
  public static final class AiMatchingFutureStub extends io.grpc.stub.AbstractStub<AiMatchingFutureStub> {
    private AiMatchingFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AiMatchingFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AiMatchingFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AiMatchingFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes with the reply or fails with the call's status exception, and
     * cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<InitMatchingResponse> initMatching(
        InitMatchingRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitMatchingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<InitMatchingResponse> initMatchingFromFile(
        InitMatchingFromFileRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInitMatchingFromFileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<RestartMatchingResponse> restartMatching(
        RestartMatchingRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRestartMatchingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetTrainingPairResponse> getTrainingPair(
        GetTrainingPairRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTrainingPairMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetExistingTrainingPairsResponse> getExistingTrainingPairs(
        GetExistingTrainingPairsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetExistingTrainingPairsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<UpdateTrainingPairResponse> updateTrainingPair(
        UpdateTrainingPairRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateTrainingPairMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EvaluateRecordsMatchingResponse> evaluateRecordsMatching(
        EvaluateRecordsMatchingRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEvaluateRecordsMatchingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetProposalResponse> getProposal(
        GetProposalRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProposalMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetProposalsResponse> getProposals(
        GetProposalsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProposalsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DiscardProposalResponse> discardProposal(
        DiscardProposalRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDiscardProposalMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ExtractRulesResponse> extractRules(
        ExtractRulesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getExtractRulesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetRuleSuggestionsResponse> getRuleSuggestions(
        GetRuleSuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetRuleSuggestionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetBlockingRulesResponse> getBlockingRules(
        GetBlockingRulesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBlockingRulesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetStatusResponse> getStatus(
        GetStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStatusMethod(), getCallOptions()), request);
    }

    /**
     * Last future call; its reply type is GetStatusesResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<GetStatusesResponse> getStatuses(
        GetStatusesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStatusesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids link each MethodHandlers instance to a case in invoke. They must be distinct and match the
   * case labels, and their values matter only inside this class. Example: GetStatus is registered
   * with 13, so invoke sends case 13 to serviceImpl.getStatus.
   */
  private static final int METHODID_INIT_MATCHING = 0;
  private static final int METHODID_INIT_MATCHING_FROM_FILE = 1;
  private static final int METHODID_RESTART_MATCHING = 2;
  private static final int METHODID_GET_TRAINING_PAIR = 3;
  private static final int METHODID_GET_EXISTING_TRAINING_PAIRS = 4;
  private static final int METHODID_UPDATE_TRAINING_PAIR = 5;
  private static final int METHODID_EVALUATE_RECORDS_MATCHING = 6;
  private static final int METHODID_GET_PROPOSAL = 7;
  private static final int METHODID_GET_PROPOSALS = 8;
  private static final int METHODID_DISCARD_PROPOSAL = 9;
  private static final int METHODID_EXTRACT_RULES = 10;
  private static final int METHODID_GET_RULE_SUGGESTIONS = 11;
  private static final int METHODID_GET_BLOCKING_RULES = 12;
  private static final int METHODID_GET_STATUS = 13;
  /**
   * Highest id. The ids run from 0 to 14, one per call, with no gaps or repeats.
   */
  private static final int METHODID_GET_STATUSES = 14;

  /**
   * One adapter per registered call. It implements every call-kind interface from the library but
   * is only handed to asyncUnaryCall in bindService. It holds the service object and an id, and
   * routes by that id.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The object whose overrides run for this call, as passed from bindService.
     */
    private final AiMatchingImplBase serviceImpl;
    /**
     * Fixed at construction and selects the case in invoke for every request this handler
     * receives.
     */
    private final int methodId;

    /**
     * Created by bindService, once per call, each time it is run.
     */
    MethodHandlers(AiMatchingImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called once for each incoming request. The unchecked casts hold because
     * bindService gives each id the descriptor whose message types match that case.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes on the id fixed at construction; each case casts the request and observer to the
      // types of its call.
      switch (methodId) {
        case METHODID_INIT_MATCHING:
          serviceImpl.initMatching((InitMatchingRequest) request,
              (io.grpc.stub.StreamObserver<InitMatchingResponse>) responseObserver);
          break;
        case METHODID_INIT_MATCHING_FROM_FILE:
          serviceImpl.initMatchingFromFile((InitMatchingFromFileRequest) request,
              (io.grpc.stub.StreamObserver<InitMatchingResponse>) responseObserver);
          break;
        case METHODID_RESTART_MATCHING:
          serviceImpl.restartMatching((RestartMatchingRequest) request,
              (io.grpc.stub.StreamObserver<RestartMatchingResponse>) responseObserver);
          break;
        case METHODID_GET_TRAINING_PAIR:
          serviceImpl.getTrainingPair((GetTrainingPairRequest) request,
              (io.grpc.stub.StreamObserver<GetTrainingPairResponse>) responseObserver);
          break;
        case METHODID_GET_EXISTING_TRAINING_PAIRS:
          serviceImpl.getExistingTrainingPairs((GetExistingTrainingPairsRequest) request,
              (io.grpc.stub.StreamObserver<GetExistingTrainingPairsResponse>) responseObserver);
          break;
        case METHODID_UPDATE_TRAINING_PAIR:
          serviceImpl.updateTrainingPair((UpdateTrainingPairRequest) request,
              (io.grpc.stub.StreamObserver<UpdateTrainingPairResponse>) responseObserver);
          break;
        case METHODID_EVALUATE_RECORDS_MATCHING:
          serviceImpl.evaluateRecordsMatching((EvaluateRecordsMatchingRequest) request,
              (io.grpc.stub.StreamObserver<EvaluateRecordsMatchingResponse>) responseObserver);
          break;
        case METHODID_GET_PROPOSAL:
          serviceImpl.getProposal((GetProposalRequest) request,
              (io.grpc.stub.StreamObserver<GetProposalResponse>) responseObserver);
          break;
        case METHODID_GET_PROPOSALS:
          serviceImpl.getProposals((GetProposalsRequest) request,
              (io.grpc.stub.StreamObserver<GetProposalsResponse>) responseObserver);
          break;
        case METHODID_DISCARD_PROPOSAL:
          serviceImpl.discardProposal((DiscardProposalRequest) request,
              (io.grpc.stub.StreamObserver<DiscardProposalResponse>) responseObserver);
          break;
        case METHODID_EXTRACT_RULES:
          serviceImpl.extractRules((ExtractRulesRequest) request,
              (io.grpc.stub.StreamObserver<ExtractRulesResponse>) responseObserver);
          break;
        case METHODID_GET_RULE_SUGGESTIONS:
          serviceImpl.getRuleSuggestions((GetRuleSuggestionsRequest) request,
              (io.grpc.stub.StreamObserver<GetRuleSuggestionsResponse>) responseObserver);
          break;
        case METHODID_GET_BLOCKING_RULES:
          serviceImpl.getBlockingRules((GetBlockingRulesRequest) request,
              (io.grpc.stub.StreamObserver<GetBlockingRulesResponse>) responseObserver);
          break;
        case METHODID_GET_STATUS:
          serviceImpl.getStatus((GetStatusRequest) request,
              (io.grpc.stub.StreamObserver<GetStatusResponse>) responseObserver);
          break;
        case METHODID_GET_STATUSES:
          serviceImpl.getStatuses((GetStatusesRequest) request,
              (io.grpc.stub.StreamObserver<GetStatusesResponse>) responseObserver);
          break;
        // Reached only by an id with no case. Every id that bindService uses has a case, so this
        // signals that the constants and the switch have drifted apart.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Required by the streaming interfaces. No id has a case here, because every call is unary and
     * bound through asyncUnaryCall, so this overload throws AssertionError whenever it is called.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file and service descriptors on demand, taken from AiMatchingOuterClass
   * when asked instead of when the descriptors are built.
   */
  private static abstract class AiMatchingBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AiMatchingBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Descriptor of the whole protobuf file, fetched from AiMatchingOuterClass on each request.
      return AiMatchingOuterClass.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name; findServiceByName returns null if the file holds
      // no service by that name.
      return getFileDescriptor().findServiceByName("AiMatching");
    }
  }

  /**
   * Schema source for the whole service, attached in getServiceDescriptor; it adds nothing to the
   * base class.
   */
  private static final class AiMatchingFileDescriptorSupplier
      extends AiMatchingBaseDescriptorSupplier {
    AiMatchingFileDescriptorSupplier() {}
  }

  /**
   * Schema source for one method, attached to each MethodDescriptor. It remembers the call name so
   * the protobuf method can be looked up later.
   */
  private static final class AiMatchingMethodDescriptorSupplier
      extends AiMatchingBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short call name such as InitMatching, without the service prefix.
     */
    private final String methodName;

    AiMatchingMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method by name inside the service. It returns null if the name does not match
      // the schema spelling exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached ServiceDescriptor, null until first requested. It is volatile so the double-checked
   * build publishes a complete object.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Also used by bindService as the base of the server definition, so the server and schema
   * lookups share one list of calls.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read on the fast path, kept in a local so the checked value is the one
    // returned.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class monitor as the method getters. Those getters lock it again while this thread
      // holds it, which re-entrancy allows.
      synchronized (AiMatchingGrpc.class) {
        // Reread under the lock, because another thread may have finished building while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all fifteen cached descriptors in the same order as bindService, building any
          // that do not exist yet through their getters. The file supplier lets schema lookups
          // find the whole service.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AiMatchingFileDescriptorSupplier())
              .addMethod(getInitMatchingMethod())
              .addMethod(getInitMatchingFromFileMethod())
              .addMethod(getRestartMatchingMethod())
              .addMethod(getGetTrainingPairMethod())
              .addMethod(getGetExistingTrainingPairsMethod())
              .addMethod(getUpdateTrainingPairMethod())
              .addMethod(getEvaluateRecordsMatchingMethod())
              .addMethod(getGetProposalMethod())
              .addMethod(getGetProposalsMethod())
              .addMethod(getDiscardProposalMethod())
              .addMethod(getExtractRulesMethod())
              .addMethod(getGetRuleSuggestionsMethod())
              .addMethod(getGetBlockingRulesMethod())
              .addMethod(getGetStatusMethod())
              .addMethod(getGetStatusesMethod())
              .build();
        }
      }
    }
    // Every call after the first returns the same ServiceDescriptor instance.
    return result;
  }
}
