package com.garnolor.one.dppapi.proto.dpm.executor.lookup.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class LookupResponses {
    private LookupResponses() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n>garnolor/dppapi/dpm/executor/lookup/result/lookup-result.proto\u0012*garnolor.dppapi.dpm.executor.lookup.result\"[\n\u0014CreateLookupResponse\u0012\u0010\n\blookupId\u0018\u0001 \u0001(\t\u0012\u0012\n\nlookupPath\u0018\u0002 \u0001(\t\u0012\f\n\u0004size\u0018\u0003 \u0001(\u0005\u0012\u000f\n\u0007created\u0018\u0004 \u0001(\u0003BM\n8com.garnolor.one.dppapi.proto.dpm.executor.lookup.resultB\u000fLookupResponsesP\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor,
                new String[] { "LookupId", "LookupPath", "Size", "Created" });
    }
}
