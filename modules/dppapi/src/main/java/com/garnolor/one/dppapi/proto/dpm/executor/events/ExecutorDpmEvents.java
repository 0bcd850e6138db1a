/*
 * Builds the protobuf file descriptor for the executor job-event schema once, inside the static
 * initializer. It combines a serialized descriptor string with the descriptors of the four files
 * it depends on. It then takes five message descriptors out by position and pairs each with a
 * FieldAccessorTable that lists its field names in camel case. The package-private static fields
 * hold these for other classes in the package. getDescriptor exposes the built file descriptor,
 * which the gRPC service class reads to find its service and method schema.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.events;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class ExecutorDpmEvents {
    /**
     * Private constructor: the class only holds static state and is never instantiated.
     */
    private ExecutorDpmEvents() {
    }

    /**
     * The body is empty, so calling this leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast makes Java pick the ExtensionRegistryLite overload at compile time. Without it,
     * this method would call itself forever.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Each descriptor and accessor-table field is assigned exactly once in the static block below.
     * Being static final, they can be read only after class initialization has finished.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_events_SubscribeRequest_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_events_SubscribeRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_events_SubscribeFilter_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_events_SubscribeFilter_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_events_JobEventResponse_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_events_JobEventResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_events_StatusPayload_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_events_StatusPayload_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_events_ProgressPayload_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_events_ProgressPayload_fieldAccessorTable;

    /**
     * The first call triggers class initialization, so the descriptor returned has already been
     * built by the static block.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * This is set only by the static block. If that block throws, the class fails to initialize
     * and later uses get NoClassDefFoundError instead of a null descriptor.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized schema is split across concatenated literals. Any edit to a character
        // changes the encoded bytes, and the build below can then fail.
        String[] descriptorData = {
                "\n=garnolor/dppapi/dpm/executor/events/exe" +
                        "cutor-dpm-events.proto\022#garnolor.dppapi.dpm." +
                        "executor.events\032\033google/protobuf/empty.proto\032" +
                        "\031google/protobuf/any.proto\032\037google/protobuf" +
                        "/timestamp.proto\0326garnolor/dppapi/dpm/executor/executor-dpm-shared" +
                        ".proto\"k\n\020SubscribeRequest\022\021\n\tfromEvent\030\001" +
                        " \001(\003\022D\n\006filter\030\002 \001(\0132" +
                        "4.garnolor.dppapi.dpm.executor.events.Subscr" +
                        "ibeFilter\"2\n\017SubscribeFilter\022\r\n\005jobId\030\001 \001" +
                        "(\t\022\020\n\010username\030\002 \001(\t\"\340\001\n\020JobEventRespons" +
                        "e\022\023\n\013eventNumber\030\001 \001(\003\022\r\n\005jobId\030\002 \001(\t\022&\n" +
                        "\002at\030\003 \001(\0132\032.google.protobuf.Timestamp\022?\n" +
                        "\004type\030\004 \001(\01621.garnolor.dppapi.dpm.executor" +
                        ".events.JobEventType\022*\n\014eventPayload\030\005 \001(" +
                        "\0132\024.google.protobuf.Any\022\023\n\013explanation\030\006 " +
                        "\001(\t\"H\n\rStatusPayload\0227\n\006status\030\001 \001(\0162\'.g" +
                        "arnolor.dppapi.dpm.executor.JobStatus\"%\n\017" +
                        "ProgressPayload\022\022\n\npercentage\030\001 \001(\001*(\n\014J" +
                        "obEventType\022\n\n\006STATUS\020\000\022\014\n\010PROGRESS\020\0012\230\001" +
                        "\n\027ExecutorJobEventService\022}\n\tSubscribe\0225." +
                        "garnolor.dppapi.dpm.executor.events.Subscri" +
                        "beRequest\0325.garnolor.dppapi.dpm.executor.e" +
                        "vents.JobEventResponse\"\0000\001B5\n1com.garnol" +
                        "or.one.dppapi.proto.dpm.executor.eventsP\001" +
                        "b\006proto3"
        };
        // The array must supply the descriptor of every file the serialized data imports. If one
        // is missing or mismatched, building fails during class initialization and the whole class
        // becomes unusable.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[] {
                        com.google.protobuf.EmptyProto.getDescriptor(),
                        com.google.protobuf.AnyProto.getDescriptor(),
                        com.google.protobuf.TimestampProto.getDescriptor(),
                        com.garnolor.one.dppapi.proto.dpm.executor.ExecutorDpmShared.getDescriptor(),
                });
        // Messages are looked up by position in schema order: 0 SubscribeRequest through 4
        // ProgressPayload. Reordering the schema without changing these indices would pair
        // descriptors with the wrong fields.
        internal_static_garnolor_dppapi_dpm_executor_events_SubscribeRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are the camel-case forms of the fields in declaration order. For example,
        // "FromEvent" leads reflection to getFromEvent and setFromEvent on the message and its
        // builder.
        internal_static_garnolor_dppapi_dpm_executor_events_SubscribeRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_events_SubscribeRequest_descriptor,
                new String[] { "FromEvent", "Filter", });
        internal_static_garnolor_dppapi_dpm_executor_events_SubscribeFilter_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_events_SubscribeFilter_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_events_SubscribeFilter_descriptor,
                new String[] { "JobId", "Username", });
        internal_static_garnolor_dppapi_dpm_executor_events_JobEventResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // The six names match the six fields exposed by JobEventResponseOrBuilder, from
        // getEventNumber through getExplanation. Adding a field to the schema means adding its
        // name here in the same position.
        internal_static_garnolor_dppapi_dpm_executor_events_JobEventResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_events_JobEventResponse_descriptor,
                new String[] { "EventNumber", "JobId", "At", "Type", "EventPayload", "Explanation", });
        internal_static_garnolor_dppapi_dpm_executor_events_StatusPayload_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_events_StatusPayload_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_events_StatusPayload_descriptor,
                new String[] { "Status", });
        internal_static_garnolor_dppapi_dpm_executor_events_ProgressPayload_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_garnolor_dppapi_dpm_executor_events_ProgressPayload_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_events_ProgressPayload_descriptor,
                new String[] { "Percentage", });
        // The return values are discarded. Each call only touches a dependency class that was
        // already initialized when its descriptor was passed to the build above.
        com.google.protobuf.EmptyProto.getDescriptor();
        com.google.protobuf.AnyProto.getDescriptor();
        com.google.protobuf.TimestampProto.getDescriptor();
        com.garnolor.one.dppapi.proto.dpm.executor.ExecutorDpmShared.getDescriptor();
    }
}
