package com.garnolor.one.dppapi.proto.dataconnect.rdm;

import com.garnolor.one.dppapi.proto.dataconnect.DataConnect;
import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Rdm {
    private Rdm() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_AttributeCatalogData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_AttributeCatalogData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceDatasetCatalogData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceDatasetCatalogData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceViewCatalogData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceViewCatalogData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceTableCatalogData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceTableCatalogData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_UniqueKey_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_UniqueKey_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_garnolor_dppapi_dataconnect_rdm_Relationship_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dataconnect_rdm_Relationship_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n)garnolor/dppapi/dataconnect/rdm/rdm.proto\u0012\u001fgarnolor.dppapi.dataconnect.rdm\u001a\u0019google/protobuf/any.proto\u001a.garnolor/dppapi/dataconnect/data-connect.proto\"\u0087\u0001\n\u0014AttributeCatalogData\u0012\u0012\n\nentityName\u0018\u0001 \u0001(\t\u0012\u0012\n\nentityType\u0018\u0002 \u0001(\t\u00128\n\bdataType\u0018\u0003 \u0001(\u000e2&.garnolor.dppapi.dataconnect.EDataType\u0012\r\n\u0005order\u0018\u0004 \u0001(\u0005\"g\n\u001bReferenceDatasetCatalogData\u0012\u0012\n\nentityType\u0018\u0001 \u0001(\t\u0012\r\n\u0005label\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u0012\u0010\n\bsqlQuery\u0018\u0004 \u0001(\t\"e\n\u0018ReferenceViewCatalogData\u0012\u0012\n\nentityType\u0018\u0001 \u0001(\t\u0012\r\n\u0005label\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u0012\u0011\n\trootTable\u0018\u0004 \u0001(\t\"\u00d9\u0001\n\u0019ReferenceTableCatalogData\u0012\u0012\n\nentityType\u0018\u0001 \u0001(\t\u0012\r\n\u0005label\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u0012>\n\nuniqueKeys\u0018\u0004 \u0003(\u000b2*.garnolor.dppapi.dataconnect.rdm.UniqueKey\u0012D\n\rrelationships\u0018\u0005 \u0003(\u000b2-.garnolor.dppapi.dataconnect.rdm.Relationship\".\n\tUniqueKey\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bcolumnNames\u0018\u0002 \u0003(\t\"\u0091\u0001\n\fRelationship\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005label\u0018\u0002 \u0001(\t\u0012\u0017\n\u000fparentTableName\u0018\u0003 \u0001(\t\u0012\u0016\n\u000echildTableName\u0018\u0004 \u0001(\t\u0012\u0019\n\u0011parentColumnNames\u0018\u0005 \u0003(\t\u0012\u0018\n\u0010childColumnNames\u0018\u0006 \u0003(\tB1\n-com.garnolor.one.dppapi.proto.dataconnect.rdmP\u0001b\u0006proto3"};
        Rdm.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AnyProto.getDescriptor(), DataConnect.getDescriptor()});
        internal_static_garnolor_dppapi_dataconnect_rdm_AttributeCatalogData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_garnolor_dppapi_dataconnect_rdm_AttributeCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_AttributeCatalogData_descriptor, new String[]{"EntityName", "EntityType", "DataType", "Order"});
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceDatasetCatalogData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceDatasetCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceDatasetCatalogData_descriptor, new String[]{"EntityType", "Label", "Description", "SqlQuery"});
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceViewCatalogData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceViewCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceViewCatalogData_descriptor, new String[]{"EntityType", "Label", "Description", "RootTable"});
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceTableCatalogData_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
        internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceTableCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_ReferenceTableCatalogData_descriptor, new String[]{"EntityType", "Label", "Description", "UniqueKeys", "Relationships"});
        internal_static_garnolor_dppapi_dataconnect_rdm_UniqueKey_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
        internal_static_garnolor_dppapi_dataconnect_rdm_UniqueKey_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_UniqueKey_descriptor, new String[]{"Name", "ColumnNames"});
        internal_static_garnolor_dppapi_dataconnect_rdm_Relationship_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
        internal_static_garnolor_dppapi_dataconnect_rdm_Relationship_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_rdm_Relationship_descriptor, new String[]{"Name", "Label", "ParentTableName", "ChildTableName", "ParentColumnNames", "ChildColumnNames"});
        AnyProto.getDescriptor();
        DataConnect.getDescriptor();
    }
}
