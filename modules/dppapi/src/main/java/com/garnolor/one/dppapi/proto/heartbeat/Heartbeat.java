/*
 * Holds the protobuf file descriptor for the heartbeat schema, plus the per-message descriptors
 * and field accessor tables that generated message classes use for reflection. A static
 * initializer builds the file descriptor from embedded serialized data and the constraints
 * descriptor. It then picks the message types by index and wraps each in an accessor table.
 * Everything is set once at class load, so callers only read getDescriptor() or the
 * package-private fields.
 */
package com.garnolor.one.dppapi.proto.heartbeat;

import com.garnolor.one.dppapi.proto.constraint.ConstraintsOuterClass;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class Heartbeat {
    /**
     * Only a holder of static state, so it is never instantiated.
     */
    private Heartbeat() {}

    /**
     * No extensions are declared here, so registering adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The full registry narrows to the lite overload so both entry points share one body.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static final Descriptor internal_static_garnolor_dppapi_heartbeat_HeartbeatRequest_descriptor;
    static final FieldAccessorTable internal_static_garnolor_dppapi_heartbeat_HeartbeatRequest_fieldAccessorTable;
    static final Descriptor internal_static_garnolor_dppapi_heartbeat_HeartbeatResponse_descriptor;
    static final FieldAccessorTable internal_static_garnolor_dppapi_heartbeat_HeartbeatResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n)garnolor/dppapi/heartbeat/heartbeat.proto\022\031garnolor.dppapi"
                        + ".heartbeat\032,garnolor/dppapi/constraint/constraints.p"
                        + "roto\"\022\n\020HeartbeatRequest\"\226\001\n\021HeartbeatResponse"
                        + "\0221\n\006status\030\001 \001(\0162!.garnolor.dppapi.heartbea"
                        + "t.Status\022<\n\013constraints\030\002 \001(\0132\'.garnolor."
                        + "dppapi.constraint.Constraints\022\020\n\010engineId"
                        + "\030\003 \001(\t*\020\n\006Status\022\006\n\002OK\020\0002|\n\020HeartbeatServi"
                        + "ce\022h\n\tGetStatus\022+.garnolor.dppapi.heartbea"
                        + "t.HeartbeatRequest\032,.garnolor.dppapi.hear"
                        + "tbeat.HeartbeatResponse\"\000B+\n\'com.garnolor"
                        + ".one.dppapi.proto.heartbeatP\001b\006proto3"
        };
        // The dependency array must list constraints.proto's descriptor, because HeartbeatResponse
        // has a field of type garnolor.dppapi.constraint.Constraints. Building without it would
        // fail to resolve that type.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                                descriptorData,
                                new Descriptors.FileDescriptor[] {ConstraintsOuterClass.getDescriptor(),});
        // Index 0 must match the order of message types in the serialized data, and this is the
        // request.
        internal_static_garnolor_dppapi_heartbeat_HeartbeatRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // An empty name array means the request exposes no fields for reflective access.
        internal_static_garnolor_dppapi_heartbeat_HeartbeatRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_garnolor_dppapi_heartbeat_HeartbeatRequest_descriptor,
                        new String[] {});
        // Index 1 is the response, the second message type in the serialized data.
        internal_static_garnolor_dppapi_heartbeat_HeartbeatResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // These names are turned into accessor method names on the generated classes and must
        // follow the declared field order.
        internal_static_garnolor_dppapi_heartbeat_HeartbeatResponse_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_garnolor_dppapi_heartbeat_HeartbeatResponse_descriptor,
                        new String[] {"Status", "Constraints", "EngineId",});
        // The return value is unused, so the call only ensures ConstraintsOuterClass is
        // initialized.
        ConstraintsOuterClass.getDescriptor();
    }
    /**
     * Class initialization completes the static block before any caller can read this.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
