package com.garnolor.one.onecfg.server.grpc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class PropertyServiceOuterClass {
    private PropertyServiceOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_PropertyRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_PropertyRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_Property_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_Property_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_GetLatestVersionResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_GetLatestVersionResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_PropertiesAppliedRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_PropertiesAppliedRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_garnolor_one_onecfg_server_grpc_NothingToApplyRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_garnolor_one_onecfg_server_grpc_NothingToApplyRequest_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0015PropertyService.proto\u0012#com.garnolor.one.onecfg.server.grpc\u001a\u001bgoogle/protobuf/empty.proto\u001a\u001fgoogle/protobuf/timestamp.proto\"D\n\u000fPropertyRequest\u0012\u0014\n\fdeploymentId\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\r\n\u0005value\u0018\u0003 \u0001(\t\"\u00a6\u0002\n\u0015GetPropertiesResponse\u0012W\n\nproperties\u0018\u0001 \u0003(\u000b2C.com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse.Property\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\u001a\u00a2\u0001\n\bProperty\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t\u0012V\n\u0004type\u0018\u0003 \u0001(\u000e2H.com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse.Property.Type\"!\n\u0004Type\u0012\u000b\n\u0007RUNTIME\u0010\u0000\u0012\f\n\bPLATFORM\u0010\u0001\"+\n\u0018GetLatestVersionResponse\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\"F\n\u0018PropertiesAppliedRequest\u0012\u0019\n\u0011replicaIdentifier\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\"2\n\u0015NothingToApplyRequest\u0012\u0019\n\u0011replicaIdentifier\u0018\u0001 \u0001(\t2\u00a9\u0003\n\u000fPropertyService\u0012i\n\u0010getLatestVersion\u0012\u0016.google.protobuf.Empty\u001a=.com.garnolor.one.onecfg.server.grpc.GetLatestVersionResponse\u0012c\n\rgetProperties\u0012\u0016.google.protobuf.Empty\u001a:.com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse\u0012`\n\u0007applied\u0012=.com.garnolor.one.onecfg.server.grpc.PropertiesAppliedRequest\u001a\u0016.google.protobuf.Empty\u0012d\n\u000enothingToApply\u0012:.com.garnolor.one.onecfg.server.grpc.NothingToApplyRequest\u001a\u0016.google.protobuf.EmptyB\u0002P\u0001b\u0006proto3"};

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] { EmptyProto.getDescriptor(), TimestampProto.getDescriptor() });
        internal_static_com_garnolor_one_onecfg_server_grpc_PropertyRequest_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_com_garnolor_one_onecfg_server_grpc_PropertyRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_PropertyRequest_descriptor,
                        new String[] { "DeploymentId", "Name", "Value" });
        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_descriptor,
                        new String[] { "Properties", "Version" });
        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_Property_descriptor =
                (Descriptors.Descriptor) internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_descriptor
                        .getNestedTypes().get(0);
        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_Property_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_GetPropertiesResponse_Property_descriptor,
                        new String[] { "Name", "Value", "Type" });
        internal_static_com_garnolor_one_onecfg_server_grpc_GetLatestVersionResponse_descriptor = getDescriptor()
                .getMessageTypes().get(2);
        internal_static_com_garnolor_one_onecfg_server_grpc_GetLatestVersionResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_GetLatestVersionResponse_descriptor,
                        new String[] { "Version" });
        internal_static_com_garnolor_one_onecfg_server_grpc_PropertiesAppliedRequest_descriptor = getDescriptor()
                .getMessageTypes().get(3);
        internal_static_com_garnolor_one_onecfg_server_grpc_PropertiesAppliedRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_PropertiesAppliedRequest_descriptor,
                        new String[] { "ReplicaIdentifier", "Version" });
        internal_static_com_garnolor_one_onecfg_server_grpc_NothingToApplyRequest_descriptor = getDescriptor()
                .getMessageTypes().get(4);
        internal_static_com_garnolor_one_onecfg_server_grpc_NothingToApplyRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_garnolor_one_onecfg_server_grpc_NothingToApplyRequest_descriptor,
                        new String[] { "ReplicaIdentifier" });
        EmptyProto.getDescriptor();
        TimestampProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
