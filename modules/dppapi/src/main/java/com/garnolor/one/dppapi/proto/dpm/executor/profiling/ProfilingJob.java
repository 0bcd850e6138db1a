/*
 * Holds the protobuf file descriptor for the profiling job messages, along with one descriptor and
 * one field accessor table for each of the four message types in it. A static initializer builds
 * everything once, when the class loads. It parses the serialized descriptor data against the
 * descriptors of the files it imports. It then picks each message type by its position and pairs
 * it with the field names used for reflective get and set access. Nothing can be read before that
 * initializer finishes.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.profiling;

/**
 * The class exists only to hold static state. It is final and has a private constructor, so it
 * cannot be subclassed or instantiated.
 */
public final class ProfilingJob {

    /**
     * Each descriptor and accessor table below is a package-private static final assigned exactly
     * once, in the static block. Each descriptor/table pair refers to the same message type.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobConfig_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobConfig_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_CustomDomain_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_CustomDomain_fieldAccessorTable;

    private ProfilingJob() {}

    /**
     * The descriptor declares no extensions, so this overload leaves the registry untouched.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

    /**
     * The cast is required. Without it, overload resolution would pick this same, more specific
     * method, and the call would recurse until the stack overflows.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Class initialization finishes before any caller can reach this method, so the returned
     * descriptor is always the one built in the static block.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    /**
     * This is assigned once in the static block below and never reassigned.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        // This is the serialized description of the whole proto file, split into string literals
        // joined with +. It is parsed as raw bytes, so any change to a single character corrupts
        // it. If parsing fails, the static block throws, the class fails to initialize, and every
        // later use raises an error.
        String[] descriptorData = {
                "\n9garnolor/dppapi/dpm/executor/profiling/pr" +
                        "ofilingJob.proto\022&garnolor.dppapi.dpm.exec" +
                        "utor.profiling\032)garnolor/dppapi/dpm/catalo" +
                        "g/catalog.proto\032+garnolor/dppapi/datasourc" +
                        "e/datasource.proto\0324garnolor/dppapi/datasou" +
                        "rce/metastore/metastore.proto\032\'garnolor/d" +
                        "ppapi/executor/executor.proto\032\031google/prot" +
                        "obuf/any.proto\"\336\004\n\020ProfilingJobData\022\n\n\002i" +
                        "d\030\001 \001(\t\022R\n\020profilingJobType\030\002 \001(\0162\070.garnolor" +
                        ".dppapi.dpm.executor.profiling.ProfilingJo" +
                        "bType\022=\n\013catalogItem\030\003 \001(\0132(.garnolor.dppa" +
                        "pi.dpm.catalog.CatalogItem\022E\n\nattributes\030" +
                        "\004 \003(\01321.garnolor.dppapi.dpm.executor.profi" +
                        "ling.Attribute\022J\n\014customDomain\030\005 \003(\01324.ga" +
                        "rnolor.dppapi.dpm.executor.profiling.Custo" +
                        "mDomain\022M\n\tjobConfig\030\006 \001(\0132:.garnolor.dppap" +
                        "i.dpm.executor.profiling.ProfilingJobConfi" +
                        "g\022A\n\ndatasource\030\007 \001(\0132-.garnolor.dppapi.da" +
                        "tasource.DatasourceContext\0228\n\nlaunchType\030" +
                        "\010 \001(\0162$.garnolor.dppapi.executor.LaunchTyp" +
                        "e\022L\n\016clusterOptions\030\t \001(\01324.garnolor.dppap" +
                        "i.datasource.metastore.ClusterOptions\"n\n\022" +
                        "ProfilingJobConfig\022\022\n\nlimitCount\030\001 \001(\003\022\027" +
                        "\n\017limitPercentage\030\002 \001(\001\022\027\n\017latestPartitio" +
                        "n\030\003 \001(\010\022\022\n\npartitions\030\004 \003(\t\"\351\001\n\tAttribute" +
                        "\022\n\n\002id\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022>\n\004type\030\003 \001(\0162" +
                        "0.garnolor.dppapi.dpm.executor.profiling." +
                        "DataType\022O\n\nstatistics\030\004 \003(\0162;.garnolor.d" +
                        "ppapi.dpm.executor.profiling.ProfilingSta" +
                        "tistics\022\r\n\005order\030\005 \001(\005\022\"\n\004data\030\006 \001(\0132\024.go" +
                        "ogle.protobuf.Any\"\235\001\n\014CustomDomain\022\014\n\004na" +
                        "me\030\001 \001(\t\022\021\n\tinputName\030\002 \001(\t\022\022\n\nexpression" +
                        "\030\003 \001(\t\022E\n\013allowedType\030\004 \003(\01620.garnolor.dpp" +
                        "api.dpm.executor.profiling.DataType\022\021\n\tth" +
                        "reshold\030\005 \001(\001*)\n\020ProfilingJobType\022\010\n\004FULL" +
                        "\020\000\022\013\n\007LIMITED\020\001*\\\n\010DataType\022\013\n\007BOOLEAN\020\000\022" +
                        "\013\n\007INTEGER\020\001\022\010\n\004LONG\020\002\022\t\n\005FLOAT\020\003\022\n\n\006STRI" +
                        "NG\020\004\022\007\n\003DAY\020\005\022\014\n\010DATETIME\020\006*\302\002\n\023Profiling" +
                        "Statistics\022\r\n\tQUANTILES\020\000\022\031\n\025APPROXIMATE" +
                        "_QUANTILES\020\001\022\022\n\016CUSTOM_DOMAINS\020\002\022\014\n\010EXTRE" +
                        "MES\020\003\022\017\n\013FINGERPRINT\020\004\022\026\n\022FREQUENCY_ANALY" +
                        "SIS\020\005\022\036\n\032LIMITED_FREQUENCY_ANALYSIS\020\006\022\021\n\r" +
                        "MASK_ANALYSIS\020\007\022\031\n\025LIMITED_MASK_ANALYSIS" +
                        "\020\010\022\025\n\021NUMBER_STATISTICS\020\t\022\034\n\030STRING_LENGT" +
                        "H_STATISTICS\020\n\022\024\n\020PATTERN_ANALYSIS\020\013\022\035\n\031" +
                        "FREQUENCY_GROUPS_ANALYSIS\020\fB8\n4com.garnolo" +
                        "r.one.dppapi.proto.dpm.executor.profiling" +
                        "P\001b\006proto3"
        };
        // Types that this file references from other files are resolved against these dependency
        // descriptors. If a needed dependency is left out, the build fails during class
        // initialization.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor(),
                                com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
                                com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor(),
                                com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor(),
                                com.google.protobuf.AnyProto.getDescriptor(),
                        });
        // Message types are looked up by their position in the file's declaration order, and index
        // 0 is ProfilingJobData. Reordering the messages in the serialized data would silently
        // shift all four lookups.
        internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Protobuf pairs each name with the descriptor field at the same index, so this array must
        // follow the field order exactly. For example, "CatalogItem" resolves to getCatalogItem
        // and setCatalogItem on the third field. There are nine names here for nine fields.
        internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor,
                new String[] { "Id", "ProfilingJobType", "CatalogItem", "Attributes", "CustomDomain", "JobConfig", "Datasource", "LaunchType", "ClusterOptions", });
        // Index 1 is ProfilingJobConfig. Its four accessor names must keep the same positional
        // order as its fields.
        internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobConfig_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobConfig_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobConfig_descriptor,
                new String[] { "LimitCount", "LimitPercentage", "LatestPartition", "Partitions", });
        // Index 2 is Attribute. The six names include "Data" for its Any field and "Statistics"
        // for its repeated enum field.
        internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor,
                new String[] { "Id", "Name", "Type", "Statistics", "Order", "Data", });
        // Index 3 is CustomDomain. Its five names end with "Threshold", matching the last field.
        internal_static_garnolor_dppapi_dpm_executor_profiling_CustomDomain_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dpm_executor_profiling_CustomDomain_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_profiling_CustomDomain_descriptor,
                new String[] { "Name", "InputName", "Expression", "AllowedType", "Threshold", });
        // The return values are discarded. These calls only ensure that each dependency's holder
        // class has completed its static initialization.
        com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor();
        com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
        com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor();
        com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor();
        com.google.protobuf.AnyProto.getDescriptor();
    }

}
