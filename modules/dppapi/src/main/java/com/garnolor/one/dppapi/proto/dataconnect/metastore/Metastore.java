package com.garnolor.one.dppapi.proto.dataconnect.metastore;

import com.garnolor.one.dppapi.proto.dataconnect.DataConnect;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Metastore {
    private Metastore() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreTableData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreTableData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreColumnData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreColumnData_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n5garnolor/dppapi/dataconnect/metastore/metastore." +
                        "proto\u0012%garnolor.dppapi.dataconnect.metastore\u001a." +
                        "garnolor/dppapi/dataconnect/data-connect.proto\"\u00F4\u0001\n\u0012MetastoreTableD" +
                        "ata\u0012\u0014\n\fdatabaseName\u0018\u0001 \u0001(\t\u0012\u0011\n\ttableType\u0018\u0002 \u0001(\t\u0012\u000F" +
                        "\n\u0007comment\u0018\u0003 \u0001(\t\u0012\u0010\n\blocation\u0018\u0004 \u0001(\t" +
                        "\u0012\u0017\n\u000FinputFileFormat\u0018\u0005 \u0001(\t\u0012\u0018\n\u0010outputFil" +
                        "eFormat\u0018\u0006 \u0001(\t\u0012\u0010\n\bserdeLib\u0018\u0007 \u0001(\t\u0012\r" +
                        "\n\u0005owner\u0018\b \u0001(\t\u0012>\n\npartitions\u0018\t " +
                        "\u0003(\u000b2*.garnolor.dppapi.dataconnect.PartitionInfo\"\u00D7" +
                        "\u0001\n\u0013MetastoreColumnData\u0012\u0014\n\fdatabaseName\u0018\u0001 \u0001(" +
                        "\t\u0012\u0011\n\ttableName\u0018\u0002 \u0001(\t\u0012\u0012\n\ncolumnType\u0018" +
                        "\u0003 \u0001(\t\u00128\n\bdataType\u0018\u0004 \u0001(\u000E2&." +
                        "garnolor.dppapi.dataconnect.EDataType\u0012" +
                        "\u000F\n\u0007comment\u0018\u0005 \u0001(\t\u0012\u0011\n\tpartition\u0018\u0006" +
                        " \u0001(\b\u0012\r\n\u0005order\u0018\u0007 \u0001(\u0005\u0012\u0016\n\u000EpartitionOr" +
                        "der\u0018\b \u0001(\u0005B7\n3com.garnolor.one.dppapi.proto" +
                        ".dataconnect.metastoreP\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        DataConnect.getDescriptor(),
                });
        internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreTableData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreTableData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreTableData_descriptor,
                new String[]{"DatabaseName", "TableType", "Comment", "Location", "InputFileFormat", "OutputFileFormat", "SerdeLib", "Owner", "Partitions"});
        internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreColumnData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreColumnData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_garnolor_dppapi_dataconnect_metastore_MetastoreColumnData_descriptor,
                new String[]{"DatabaseName", "TableName", "ColumnType", "DataType", "Comment", "Partition", "Order", "PartitionOrder"});
        DataConnect.getDescriptor();
    }
}
