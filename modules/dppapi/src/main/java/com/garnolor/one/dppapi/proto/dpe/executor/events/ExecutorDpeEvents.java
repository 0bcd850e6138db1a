/*
 * Holds the protobuf file descriptor for the executor events proto, together with one descriptor
 * and one field accessor table for each of its six message types. A static initializer parses an
 * embedded serialized descriptor, links it against four dependency descriptors, then picks each
 * message descriptor out by index and pairs it with its Java field names. Everything is assigned
 * once during class initialization, and getDescriptor simply hands back the parsed file
 * descriptor. The service descriptor supplier in ExecutorDpeEventServiceGrpc reads the file from
 * here.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

public final class ExecutorDpeEvents {
  private ExecutorDpeEvents() {}
  /**
   * Empty body, so this file adds no extensions to a registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full ExtensionRegistry; the cast selects the Lite overload above rather than
   * calling itself.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor and accessor-table pairs, one per message in file order. Being final, each must be
   * assigned exactly once in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_JobEventRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_JobEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_JobEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_ProgressPayload_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_ProgressPayload_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_JobEventResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; once class initialization has completed, it
   * is never null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final; it is assigned once in the static block after the data array is built.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces. It is parsed exactly as written, so it
    // must stay in step with the message classes and the dependency list below.
    java.lang.String[] descriptorData = {
      "\n=garnolor/dppapi/dpe/executor/events/exe" +
      "cutor-dpe-events.proto\022#garnolor.dppapi." +
      "dpe.executor.events\032\033google/protobuf/emp" +
      "ty.proto\032\031google/protobuf/any.proto\032\037goo" +
      "gle/protobuf/timestamp.proto\0326garnolor/d" +
      "ppapi/dpe/executor/executor-dpe-shared.pr" +
      "oto\"\037\n\017JobEventRequest\022\014\n\004from\030\001 \001(\003\"\335\001\n" +
      "\010JobEvent\022\023\n\013eventNumber\030\001 \001(\003\022\r\n\005jobId\030" +
      "\002 \001(\t\022&\n\002at\030\003 \001(\0132\032.google.protobuf.Time" +
      "stamp\022D\n\teventType\030\004 \001(\01621.garnolor.dppa" +
      "pi.dpe.executor.events.JobEventType\022*\n\fe" +
      "ventPayload\030\005 \001(\0132\024.google.protobuf.Any\022" +
      "\023\n\013explanation\030\006 \001(\t\"\247\001\n\023StatusChangePay" +
      "load\022:\n\toldStatus\030\001 \001(\0162\'.garnolor.dppap" +
      "i.dpe.executor.JobStatus\022:\n\tnewStatus\030\002 " +
      "\001(\0162\'.garnolor.dppapi.dpe.executor.JobSt" +
      "atus\022\030\n\020resultsAvailable\030\003 \001(\b\"%\n\017Progre" +
      "ssPayload\022\022\n\npercentage\030\001 \001(\001\"Q\n\020JobEven" +
      "tResponse\022=\n\006events\030\001 \003(\0132-.garnolor.dpp" +
      "api.dpe.executor.events.JobEvent\"/\n\030Last" +
      "AcceptedEventRequest\022\023\n\013eventNumber\030\001 \001(" +
      "\003*<\n\014JobEventType\022\021\n\rSTATUS_CHANGE\020\000\022\013\n" +
      "\007CLEARED\020\001\022\014\n\010PROGRESS\020\0022\203\002\n\027ExecutorDpe" +
      "EventService\022}\n\014GetJobEvents\0224.garnolor." +
      "dppapi.dpe.executor.events.JobEventReque" +
      "st\0325.garnolor.dppapi.dpe.executor.events" +
      ".JobEventResponse\"\000\022i\n\016AcceptJobEvent\022=." +
      "garnolor.dppapi.dpe.executor.events.Last" +
      "AcceptedEventRequest\032\026.google.protobuf.E" +
      "mpty\"\000B5\n1com.garnolor.one.dppapi.proto." +
      "dpe.executor.eventsP\001b\006proto3"
    };
    // Parses the data and links it against the four dependency descriptors; reading each one first
    // forces its own class to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.google.protobuf.AnyProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.garnolor.one.dppapi.proto.dpe.executor.ExecutorDpeShared.getDescriptor(),
        });
    // getMessageTypes() returns messages in declaration order. Indexes 0 through 5 therefore pick
    // JobEventRequest, JobEvent, StatusChangePayload, ProgressPayload, JobEventResponse and
    // LastAcceptedEventRequest, and reordering the messages in the proto shifts every index.
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table uses these camel-cased names to find accessors by reflection, for example "From"
    // to getFrom on the message and its builder. It expects one name per field, in field order.
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_JobEventRequest_descriptor,
        new java.lang.String[] { "From", });
    internal_static_garnolor_dppapi_dpe_executor_events_JobEvent_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // JobEvent lists six names, one for each field from EventNumber to Explanation; a missing or
    // extra name would misalign the accessors with the fields.
    internal_static_garnolor_dppapi_dpe_executor_events_JobEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_JobEvent_descriptor,
        new java.lang.String[] { "EventNumber", "JobId", "At", "EventType", "EventPayload", "Explanation", });
    internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The three names map to the two status fields and the ResultsAvailable flag, in field order.
    internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor,
        new java.lang.String[] { "OldStatus", "NewStatus", "ResultsAvailable", });
    internal_static_garnolor_dppapi_dpe_executor_events_ProgressPayload_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // ProgressPayload has a single field, so a single name.
    internal_static_garnolor_dppapi_dpe_executor_events_ProgressPayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_ProgressPayload_descriptor,
        new java.lang.String[] { "Percentage", });
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_garnolor_dppapi_dpe_executor_events_JobEventResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_JobEventResponse_descriptor,
        new java.lang.String[] { "Events", });
    internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // LastAcceptedEventRequest has the single field EventNumber.
    internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor,
        new java.lang.String[] { "EventNumber", });
    // These calls discard their results; they only make sure each dependency class is initialized
    // once this block finishes.
    com.google.protobuf.EmptyProto.getDescriptor();
    com.google.protobuf.AnyProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
    com.garnolor.one.dppapi.proto.dpe.executor.ExecutorDpeShared.getDescriptor();
  }
}
