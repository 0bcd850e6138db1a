/*
 * Builds and holds the protobuf schema description for lookup creation: eight message types, from
 * the CreateLookupData request down to Setup, Column, MatchingValue, AdditionalColumn,
 * UserMetadata and UserMetadataItem. On first use of the class, the static block parses a
 * serialized file descriptor, links it against four dependency schemas, then picks out each
 * message type by position and pairs it with a field accessor table. The package-private static
 * fields are the shared state that other classes in the package can read. getDescriptor is the
 * public entry point, and the descriptor is complete by the time any caller can reach it.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

public final class LookupCreate {
    /**
     * Each message type gets one descriptor field and one accessor table field, both assigned
     * exactly once in the static block. The name suffix tells which message a pair belongs to.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_CreateLookupData_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_CreateLookupData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_LookupItem_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_LookupItem_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_Setup_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_Setup_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_Column_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_Column_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_AdditionalColumn_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_AdditionalColumn_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadata_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadata_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadataItem_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadataItem_fieldAccessorTable;

    /**
     * Calling this method triggers class initialization, so the returned descriptor has already
     * been built and linked. The same object is returned on every call.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * This field is not final, yet the static block is its only writer. It is null only while that
     * block is still running.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // This array holds the schema in protobuf's binary descriptor form, written as escaped
        // string literals and split across many pieces. The library joins the pieces before
        // parsing them. Hand edits can break parsing, because the encoding carries length prefixes
        // that must match the bytes that follow them.
        java.lang.String[] descriptorData = {
                "\n>garnolor/dppapi/dpm/executor/lookup/create/" +
                        "lookup-create.proto\022*garnolor.dppapi.dpm.executor" +
                        ".lookup.create\032)garnolor/dppapi/dpm/catalog" +
                        "/catalog.proto\032+garnolor/dppapi/datasource" +
                        "/datasource.proto\032\'garnolor/dppapi/executo" +
                        "r/executor.proto\0324garnolor/dppapi/datasou" +
                        "rce/metastore/metastore.proto\"\342\001\n\020CreateLo" +
                        "okupData\022F\n\006source\030\001 \001(\01326.garnolor.dppa" +
                        "pi.dpm.executor.lookup.create.LookupItem\022" +
                        "8\n\nlaunchType\030\002 \001(\0162$.garnolor.dppapi.ex" +
                        "ecutor.LaunchType\022L\n\016clusterOptions\030\003 \001(" +
                        "\0132" +
                        "4.garnolor.dppapi.datasource.metastore.Clus" +
                        "terOptions\"\352\001\n\nLookupItem\022\n\n\002id\030\001 \001(\t\022\014\n" +
                        "\004name\030\002 \001(\t\022=\n\013catalogItem\030\003 \001(\0132(.garnolo" +
                        "r.dppapi.dpm.catalog.CatalogItem\022A\n\ndatas" +
                        "ource\030\004 \001(\0132-.garnolor.dppapi.datasource." +
                        "DatasourceContext\022@\n\005setup\030\005 \001(\01321.garnolo" +
                        "r.dppapi.dpm.executor.lookup.create.Setup" +
                        "\"\200\004\n\005Setup\022?\n\003key\030\001 \001(\01322.garnolor.dppapi" +
                        ".dpm.executor.lookup.create.Column\022L\n\013dup" +
                        "licities\030\002 \001(\01627.garnolor.dppapi.dpm.exec" +
                        "utor.lookup.create.Duplicities\022P\n\rmatching" +
                        "Value\030\003 \001(\01329.garnolor.dppapi.dpm.executo" +
                        "r.lookup.create.MatchingValue\022N\n\014userMeta" +
                        "data\030\004 \001(\01328.garnolor.dppapi.dpm.executor" +
                        ".lookup.create.UserMetadata\022W\n\021additionalC" +
                        "olumns\030\005 \003(\0132<.garnolor.dppapi.dpm.execut" +
                        "or.lookup.create.AdditionalColumn\022\031\n\021best" +
                        "DistanceIndex\030\006 \001(\010\022\"\n\032bidirectApproxima" +
                        "tiveIndex\030\007 \001(\010\022\032\n\022approximativeIndex\030\010 \001" +
                        "(\010\022\022\n\ncompressed\030\t \001(\010\"$\n\006Column\022\014\n\004name" +
                        "\030\001 \001(\t\022\014\n\004type\030\002 \001(\t\"\254\001\n\rMatchingValue\022\025\n" +
                        "\rremoveAccents\030\001 \001(\010\022 \n\030removeRepeatedCha" +
                        "racters\030\002 \001(\010\022\032\n\022squeezeWhitespaces\030\003 \001(\010" +
                        "\022\021\n\tupperCase\030\004 \001(\010\022\026\n\016substituteWith\030\005 \001" +
                        "(\t\022\033\n\023supportedCharacters\030\006 \001(\t\"E\n\020Addit" +
                        "ionalColumn\022\014\n\004name\030\001 \001(\t\022\022\n\nexpression\030" +
                        "\002 \001(\t\022\017\n\007comment\030\003 \001(\t\"\234\001\n\014UserMetadata\022\026" +
                        "\n" +
                        "\016classification\030\001 \001(\t\022\022\n\ndataOrigin\030\002 \001(\t\022" +
                        "\023\n\013description\030\003 \001(\t\022K\n\005items\030\004 \003(\0132<.gar" +
                        "nolor.dppapi.dpm.executor.lookup.create.U" +
                        "serMetadataItem\"@\n\020UserMetadataItem\022\014\n\004na" +
                        "me\030\001 \001(\t\022\r\n\005value\030\002 \001(\t\022\017\n\007comment\030\003 \001(\t*" +
                        ".\n\013Duplicities\022\n\n\006ACCEPT\020\000\022\010\n\004OMIT\020\001\022\t\n\005" +
                        "FIRST\020\002BJ\n8com.garnolor.one.dppapi.proto." +
                        "dpm.executor.lookup.createB\014LookupCreateP" +
                        "\001b\006proto3"
        };
        // Parses the joined data into a FileDescriptor and resolves type references against the
        // four dependency descriptors. Those references include the catalog item, datasource
        // context, launch type and cluster options types. Calling getDescriptor on each dependency
        // initializes those classes first, so their descriptors exist before linking starts.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor(),
                                com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
                                com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor(),
                                com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor(),
                        });
        // Message types are fetched by their position in the schema, so positions 0 to 7 must
        // follow the declaration order of the messages. If that order changes, each lookup
        // silently binds the wrong type; for example, Setup would no longer be at index 2.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_CreateLookupData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The table maps each field to accessor methods by name. It looks up methods such as
        // hasSource, getSource, getLaunchType and getLaunchTypeValue, matching the
        // CreateLookupDataOrBuilder interface. The names must appear in the schema's field order:
        // Source is field 1, LaunchType 2, ClusterOptions 3.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_CreateLookupData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_CreateLookupData_descriptor,
                new java.lang.String[] { "Source", "LaunchType", "ClusterOptions", });
        // Index 1 is the LookupItem type, which CreateLookupData uses as its source field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_LookupItem_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // These five names resolve to the LookupItemOrBuilder accessors: getId, getName,
        // hasCatalogItem/getCatalogItem, hasDatasource/getDatasource and hasSetup/getSetup. Their
        // order follows field numbers 1 to 5.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_LookupItem_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_LookupItem_descriptor,
                new java.lang.String[] { "Id", "Name", "CatalogItem", "Datasource", "Setup", });
        // Index 2 is the Setup type, which LookupItem holds as its setup field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_Setup_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Setup has nine fields, listed here in field-number order. AdditionalColumns is the
        // repeated one, so its accessors work on a list rather than a single value.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_Setup_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_Setup_descriptor,
                new java.lang.String[] { "Key", "Duplicities", "MatchingValue", "UserMetadata", "AdditionalColumns", "BestDistanceIndex", "BidirectApproximativeIndex", "ApproximativeIndex", "Compressed", });
        // Index 3 is Column, the type that Setup uses for its key field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_Column_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Column carries two fields, Name and Type, in that order.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_Column_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_Column_descriptor,
                new java.lang.String[] { "Name", "Type", });
        // Index 4 is MatchingValue, the type of Setup's matchingValue field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Six fields in field-number order: four flags first, then the two string settings,
        // SubstituteWith and SupportedCharacters.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor,
                new java.lang.String[] { "RemoveAccents", "RemoveRepeatedCharacters", "SqueezeWhitespaces", "UpperCase", "SubstituteWith", "SupportedCharacters", });
        // Index 5 is AdditionalColumn, the element type of Setup's repeated additionalColumns
        // field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_AdditionalColumn_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // AdditionalColumn holds three fields: Name, Expression and Comment.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_AdditionalColumn_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_AdditionalColumn_descriptor,
                new java.lang.String[] { "Name", "Expression", "Comment", });
        // Index 6 is UserMetadata, which Setup holds as its userMetadata field.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadata_descriptor =
                getDescriptor().getMessageTypes().get(6);
        // Items is the repeated field here. Its elements are the UserMetadataItem type bound just
        // below.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadata_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadata_descriptor,
                new java.lang.String[] { "Classification", "DataOrigin", "Description", "Items", });
        // Index 7 is the last message type, UserMetadataItem.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadataItem_descriptor =
                getDescriptor().getMessageTypes().get(7);
        // UserMetadataItem has three fields: Name, Value and Comment.
        internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadataItem_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dpm_executor_lookup_create_UserMetadataItem_descriptor,
                new java.lang.String[] { "Name", "Value", "Comment", });
        // These four calls discard their results. Their only effect is to touch each dependency
        // class, which makes sure its static initialization has run.
        com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor();
        com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
        com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor();
        com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor();
    }

    /**
     * The class only holds static state, so its constructor is private and no instances can be
     * made.
     */
    private LookupCreate() {}
    /**
     * The body is empty, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {}

    /**
     * The cast sends the call to the ExtensionRegistryLite overload. Without it, overload
     * resolution would pick this same, more specific method again and recurse until the stack
     * overflows.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

}
