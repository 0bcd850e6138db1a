/*
 * Builds the protobuf file descriptor for the dataconnect schema once, when the class loads, and
 * caches a Descriptor and a reflection FieldAccessorTable for each of its 37 message types: 36
 * top-level and one nested. The static block turns the serialized descriptor literal into bytes
 * and links it against the descriptors of four imported files. It then looks up each message type
 * by its position and pairs it with the camel-case names used to find that type's accessors.
 * getDescriptor returns the built file descriptor. The cached fields are package-private, so code
 * in this package can read them without going through the file descriptor again. Both
 * registerAllExtensions overloads leave the registry unchanged.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

/**
 * Holds only static state that is filled during class initialization; the private constructor
 * keeps anyone from creating an instance, so every member is reached through the class itself.
 */
public final class DataConnect {
  private DataConnect() {}
  /**
   * Leaves the lite registry unchanged because the body is empty, so calling it any number of
   * times, or never, gives the same result.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full registry, which is a subclass of ExtensionRegistryLite; it routes to the
   * lite overload so that both registry kinds get the same handling.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The explicit upcast is what selects the lite overload; without it, overload resolution would
    // pick this same method again and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of DataSourceConfigRequest, top-level message index 0; like every descriptor field
   * here it is assigned exactly once in the static block and is not reassigned after class
   * initialization completes.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigRequest_descriptor;
  /**
   * Reflection table for the same message, built from its descriptor and a list of camel-case
   * accessor names; binding those names to actual getter and setter methods happens later, when
   * the table's ensureFieldAccessorsInitialized is called with a message class and a builder
   * class.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataSourceConfigRequest_fieldAccessorTable;
  /**
   * DataSourceConfigResponse, top-level index 1; its table carries a single accessor name,
   * Configs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataSourceConfigResponse_fieldAccessorTable;
  /**
   * DataSourceConfig, top-level index 2; besides describing its own four fields, this descriptor
   * is the parent from which the nested PropertiesEntry descriptor is read, so it must be assigned
   * first.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_fieldAccessorTable;
  /**
   * Unlike its neighbours this descriptor does not come from the file's top-level list but from
   * DataSourceConfig's nested types, position 0, which is why it is declared beside its parent.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_PropertiesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_PropertiesEntry_fieldAccessorTable;
  /**
   * MmdDataSourceConfiguration, top-level index 3, with three accessor names in its table.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_MmdDataSourceConfiguration_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_MmdDataSourceConfiguration_fieldAccessorTable;
  /**
   * ValidationRequest, top-level index 4; it carries only the DataSource and Constraints
   * accessors, with no credentials or path.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ValidationRequest_fieldAccessorTable;
  /**
   * PreviewRequest, top-level index 5, whose table lists five accessors ending in Constraints.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PreviewRequest_fieldAccessorTable;
  /**
   * PreviewResponse, top-level index 6, pairing a Type with repeated Headers and DataRows
   * accessors.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PreviewResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PreviewResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PreviewHeader_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PreviewHeader_fieldAccessorTable;
  /**
   * PreviewDataRow, top-level index 8, and ColumnValue below it at index 9; a row's Records
   * accessor leads to ColumnValue entries, each exposing one Value.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PreviewDataRow_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PreviewDataRow_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ColumnValue_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ColumnValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ValidationResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ValidationResponse_fieldAccessorTable;
  /**
   * BrowsingRequest at index 11 and BrowsingChildrenRequest at index 12 differ in their tables:
   * the children request adds Paging and Filter to the four shared names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_BrowsingResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_BrowsingResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ImportMetadataRequest_fieldAccessorTable;
  /**
   * Path, top-level index 16, exposes a single Parts accessor; several request types reference it
   * through their Path or Paths names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_Path_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_Path_fieldAccessorTable;
  /**
   * Paging at index 17 (Skip, Limit) and ResultInfo at index 18 (Total) are the small helper
   * messages used by the children browsing request and response.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_Paging_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_Paging_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ResultInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ResultInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ImportMetadataResponse_fieldAccessorTable;
  /**
   * DataCatalogItem, top-level index 20; its table lists three names even though only two of them
   * are fields, as explained at the table's construction.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_CatalogItemContainer_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_CatalogItemContainer_fieldAccessorTable;
  /**
   * CatalogItem at index 22 and Attribute at index 23 each expose an Item accessor; CatalogItem
   * adds Attributes.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_CatalogItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_CatalogItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_Attribute_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_Attribute_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItemRelation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DataCatalogItemRelation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_TestConnectionResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_TestConnectionResponse_fieldAccessorTable;
  /**
   * BrowserItem, top-level index 27, has the widest table in this class with nine accessor names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_BrowserItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_DetailedPathElement_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_DetailedPathElement_fieldAccessorTable;
  /**
   * RowCountRequest, top-level index 29, extends the usual four request names with RequestType and
   * Partition.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_RowCountRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_RowCountResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_RowCountResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PartitionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PartitionsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_ValidatePartitionResponse_fieldAccessorTable;
  /**
   * PartitionInfo, top-level index 35, the last entry in the top-level list; any message added
   * after it would take index 36.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dataconnect_PartitionInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dataconnect_PartitionInfo_fieldAccessorTable;

  /**
   * Returns the descriptor built by the static block; once class initialization has finished, this
   * is the same instance on every call, so callers can compare descriptors by reference.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block from the result of parsing; each message-type lookup below
   * reads it back through getDescriptor, so this assignment has to come before all of them.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor forms one array element, joined from many literal pieces with +;
    // the library maps each character to one byte, so escaped sequences are raw data, and editing
    // or splitting a piece by hand can corrupt the encoding and make parsing fail when the class
    // loads.
    java.lang.String[] descriptorData = {
      "\n.garnolor/dppapi/dataconnect/data-conne" +
      "ct.proto\022\033garnolor.dppapi.dataconnect\032\031g" +
      "oogle/protobuf/any.proto\032\036google/protobu" +
      "f/wrappers.proto\032,garnolor/dppapi/constr" +
      "aint/constraints.proto\032+garnolor/dppapi/" +
      "datasource/datasource.proto\"W\n\027DataSourc" +
      "eConfigRequest\022<\n\013constraints\030\001 \001(\0132\'.ga" +
      "rnolor.dppapi.constraint.Constraints\"Z\n\030" +
      "DataSourceConfigResponse\022>\n\007configs\030\001 \003(" +
      "\0132-.garnolor.dppapi.dataconnect.DataSour" +
      "ceConfig\"\236\002\n\020DataSourceConfig\022\014\n\004type\030\001 " +
      "\001(\t\022\031\n\021humanReadableName\030\002 \001(\t\022Q\n\nprope" +
      "rties\030\003 \003(\0132=.garnolor.dppapi.dataconnec" +
      "t.DataSourceConfig.PropertiesEntry\022[\n\032mmm" +
      "DataSourceConfiguration\030\004 \001(\01327.garnolor" +
      ".dppapi.dataconnect.MmdDataSourceConfigu" +
      "ration\0321\n\017PropertiesEntry\022\013\n\003key\030\001 \001(\t\022\r" +
      "\n\005value\030\002 \001(\t:\0028\001\"u\n\032MmdDataSourceConfi" +
      "guration\022\033\n\023mmdConnectionEntity\030\001 \001(\t\022&\n" +
      "\036mmdCredentialSupportedEntities\030\002 \003(\t\022\022\n" +
      "\ncategories\030\003 \003(\t\"\215\001\n\021ValidationRequest\022" +
      ":\n\ndataSource\030\001 \001(\0132&.garnolor.dppapi.da" +
      "tasource.Datasource\022<\n\013constraints\030\002 \001(\013" +
      "2\'.garnolor.dppapi.constraint.Constraint" +
      "s\"\210\002\n\016PreviewRequest\022:\n\ndataSource\030\001 \001(\013" +
      "2&.garnolor.dppapi.datasource.Datasource" +
      "\022<\n\013credentials\030\002 \001(\0132\'.garnolor.dppapi." +
      "datasource.Credentials\022/\n\004path\030\003 \001(\0132!.g" +
      "arnolor.dppapi.dataconnect.Path\022\r\n\005limit" +
      "\030\004 \001(\005\022<\n\013constraints\030\005 \001(\0132\'.garnolor." +
      "dppapi.constraint.Constraints\"\233\001\n\017Previe" +
      "wResponse\022\014\n\004type\030\001 \001(\t\022;\n\007headers\030\002 \003(\013" +
      "2*.garnolor.dppapi.dataconnect.PreviewHe" +
      "ader\022=\n\010dataRows\030\003 \003(\0132+.garnolor.dppapi" +
      ".dataconnect.PreviewDataRow\"\220\001\n\rPreviewH" +
      "eader\0226\n\004item\030\001 \001(\0132(.garnolor.dppapi.da" +
      "taconnect.BrowserItem\022\r\n\005order\030\002 \001(\005\0228\n\010" +
      "dataType\030\003 \001(\0162&.garnolor.dppapi.dataconn" +
      "ect.EDataType\"K\n\016PreviewDataRow\0229\n\007recor" +
      "ds\030\001 \003(\0132(.garnolor.dppapi.dataconnect.C" +
      "olumnValue\"\034\n\013ColumnValue\022\r\n\005value\030\001 \001(\t" +
      "\"3\n\022ValidationResponse\022\017\n\007success\030\001 \001(\b\022" +
      "\014\n\004code\030\002 \001(\t\"\200\002\n\017BrowsingRequest\022:\n\ndat" +
      "aSource\030\001 \001(\0132&.garnolor.dppapi.datasour" +
      "ce.Datasource\022<\n\013credentials\030\002 \001(\0132\'.gar" +
      "nolor.dppapi.datasource.Credentials\022/\n\004p" +
      "ath\030\003 \001(\0132!.garnolor.dppapi.dataconnect." +
      "Path\022<\n\013constraints\030\005 \001(\0132\'.garnolor.dpp" +
      "api.constraint.ConstraintsJ\004\010\004\020\005\"\345\002\n\027Bro" +
      "wsingChildrenRequest\022:\n\ndataSource\030\001 \001(\013" +
      "2&.garnolor.dppapi.datasource.Datasource" +
      "\022<\n\013credentials\030\002 \001(\0132\'.garnolor.dppapi." +
      "datasource.Credentials\022/\n\004path\030\003 \001(\0132!.g" +
      "arnolor.dppapi.dataconnect.Path\0223\n\006pagin" +
      "g\030\004 \001(\0132#.garnolor.dppapi.dataconnect.Pa" +
      "ging\022<\n\013constraints\030\005 \001(\0132\'.garnolor.dpp" +
      "api.constraint.Constraints\022,\n\006filter\030\006 \001" +
      "(\0132\034.google.protobuf.StringValue\"\220\001\n\030Bro" +
      "wsingChildrenResponse\022;\n\nresultInfo\030\001 \001(" +
      "\0132\'.garnolor.dppapi.dataconnect.ResultIn" +
      "fo\0227\n\005items\030\002 \003(\0132(.garnolor.dppapi.data" +
      "connect.BrowserItem\"J\n\020BrowsingResponse\022" +
      "6\n\004item\030\001 \001(\0132(.garnolor.dppapi.datacon" +
      "nect.BrowserItem\"\201\002\n\025ImportMetadataReque" +
      "st\022:\n\ndataSource\030\001 \001(\0132&.garnolor.dppapi" +
      ".datasource.Datasource\022<\n\013credentials\030\002 " +
      "\001(\0132\'.garnolor.dppapi.datasource.Credent" +
      "ials\0220\n\005paths\030\003 \003(\0132!.garnolor.dppapi.da" +
      "taconnect.Path\022<\n\013constraints\030\004 \001(\0132\'.ga" +
      "rnolor.dppapi.constraint.Constraints\"\025\n\004" +
      "Path\022\r\n\005parts\030\001 \003(\t\"%\n\006Paging\022\014\n\004skip\030\001 " +
      "\001(\005\022\r\n\005limit\030\002 \001(\005\"\033\n\nResultInfo\022\r\n\005tota" +
      "l\030\001 \001(\005\"\251\001\n\026ImportMetadataResponse\022F\n\020da" +
      "taCatalogItems\030\001 \003(\0132,.garnolor.dppapi.d" +
      "ataconnect.DataCatalogItem\022G\n\trelations\030" +
      "\002 \003(\01324.garnolor.dppapi.dataconnect.Data" +
      "CatalogItemRelation\"\246\001\n\017DataCatalogItem\022" +
      "F\n\tcontainer\030\001 \001(\01321.garnolor.dppapi.dat" +
      "aconnect.CatalogItemContainerH\000\0228\n\004item\030" +
      "\002 \001(\0132(.garnolor.dppapi.dataconnect.Cata" +
      "logItemH\000B\021\n\017dataCatalogItem\"\216\001\n\024Catalog" +
      "ItemContainer\0226\n\004item\030\001 \001(\0132(.garnolor.d" +
      "ppapi.dataconnect.BrowserItem\022>\n\010childre" +
      "n\030\002 \003(\0132,.garnolor.dppapi.dataconnect.Da" +
      "taCatalogItem\"\201\001\n\013CatalogItem\0226\n\004item\030\001 " +
      "\001(\0132(.garnolor.dppapi.dataconnect.Browser" +
      "Item\022:\n\nattributes\030\003 \003(\0132&.garnolor.dppa" +
      "pi.dataconnect.Attribute\"C\n\tAttribute\0226\n" +
      "\004item\030\001 \001(\0132(.garnolor.dppapi.dataconnec" +
      "t.BrowserItem\"\243\001\n\027DataCatalogItemRelatio" +
      "n\0228\n\006source\030\001 \001(\0132(.garnolor.dppapi.data" +
      "connect.BrowserItem\0228\n\006target\030\002 \001(\0132(.ga" +
      "rnolor.dppapi.dataconnect.BrowserItem\022\024\n" +
      "\014relationType\030\003 \001(\t\"\317\001\n\025TestConnectionRe" +
      "quest\022:\n\ndataSource\030\001 \001(\0132&.garnolor.dpp" +
      "api.datasource.Datasource\022<\n\013credentials" +
      "\030\002 \001(\0132\'.garnolor.dppapi.datasource.Cred" +
      "entials\022<\n\013constraints\030\003 \001(\0132\'.garnolor." +
      "dppapi.constraint.Constraints\"{\n\026TestConn" +
      "ectionResponse\022\017\n\007success\030\001 \001(\b\022?\n\005error" +
      "\030\002 \001(\01620.garnolor.dppapi.dataconnect.Dat" +
      "aSourceErrorType\022\017\n\007message\030\003 \001(\t\"\204\002\n\013Br" +
      "owserItem\022F\n\014detailedPath\030\001 \003(\01320.garnolo" +
      "r.dppapi.dataconnect.DetailedPathElement" +
      "\022\014\n\004name\030\002 \001(\t\022\032\n\022fullyQualifiedName\030\004 \001" +
      "(\t\022\014\n\004type\030\005 \001(\t\022\022\n\nselectable\030\006 \001(\b\022\020\n" +
      "\010leafNode\030\007 \001(\b\022\017\n\007preview\030\010 \001(\b\022\022\n\nimpo" +
      "rtable\030\t \001(\b\022*\n\014specificData\030\n \001(\0132\024.goo" +
      "gle.protobuf.Any\"1\n\023DetailedPathElement\022" +
      "\014\n\004name\030\001 \001(\t\022\014\n\004type\030\002 \001(\t\"\200\003\n\017RowCount" +
      "Request\022:\n\ndataSource\030\001 \001(\0132&.garnolor.d" +
      "ppapi.datasource.Datasource\022<\n\013credentia" +
      "ls\030\002 \001(\0132\'.garnolor.dppapi.datasource.Cr" +
      "edentials\022/\n\004path\030\003 \001(\0132!.garnolor.dppap" +
      "i.dataconnect.Path\022<\n\013constraints\030\004 \001(\0132" +
      "\'.garnolor.dppapi.constraint.Constraints" +
      "\022E\n\013requestType\030\005 \001(\01620.garnolor.dppapi." +
      "dataconnect.RowCountRequestType\022=\n\tparti" +
      "tion\030\006 \001(\0132*.garnolor.dppapi.dataconnect" +
      ".PartitionInfo\"$\n\020RowCountResponse\022\020\n\browC" +
      "ount\030\001 \001(\003\"\213\002\n\021PartitionsRequest\022:\n\ndataS" +
      "ource\030\001 \001(\0132&.garnolor.dppapi.datasource" +
      ".Datasource\022<\n\013credentials\030\002 \001(\0132\'.garno" +
      "lor.dppapi.datasource.Credentials\022/\n\004pat" +
      "h\030\003 \001(\0132!.garnolor.dppapi.dataconnect.Pa" +
      "th\022<\n\013constraints\030\004 \001(\0132\'.garnolor.dppap" +
      "i.constraint.Constraints\022\r\n\005limit\030\005 \001(\005\"" +
      "T\n\022PartitionsResponse\022>\n\npartitions\030\001 \003(" +
      "\0132*.garnolor.dppapi.dataconnect.Partitio" +
      "nInfo\"\226\002\n\030ValidatePartitionRequest\022:\n\ndat" +
      "aSource\030\001 \001(\0132&.garnolor.dppapi.datasour" +
      "ce.Datasource\022<\n\013credentials\030\002 \001(\0132\'.gar" +
      "nolor.dppapi.datasource.Credentials\022/\n\004p" +
      "ath\030\003 \001(\0132!.garnolor.dppapi.dataconnect." +
      "Path\022<\n\013constraints\030\004 \001(\0132\'.garnolor.dpp" +
      "api.constraint.Constraints\022\021\n\tpartition\030" +
      "\005 \001(\t\"+\n\031ValidatePartitionResponse\022\016\n\006ex" +
      "ists\030\001 \001(\b\"\244\001\n\rPartitionInfo\022\014\n\004name\030\001 \001" +
      "(\t\022\r\n\005value\030\002 \001(\t\0224\n\004type\030\003 \001(\0162&.garno" +
      "lor.dppapi.dataconnect.EDataType\022@\n\014subP" +
      "artition\030\004 \001(\0132*.garnolor.dppapi.datacon" +
      "nect.PartitionInfo*\317\002\n\023DataSourceErrorTy" +
      "pe\022\013\n\007UNKNOWN\020\000\022\027\n\023MISSING_CREDENTIALS\020" +
      "\001\022\023\n\017BAD_CREDENTIALS\020\002\022\030\n\024BAD_CREDENTIAL" +
      "S_TYPE\020\003\022\026\n\022CONNECTION_TIMEOUT\020\004\022\026\n\022DATA" +
      "BASE_NOT_FOUND\020\005\022\026\n\022RESOURCE_NOT_FOUND\020\006\022" +
      "\020\n\014UNKNOWN_HOST\020\007\022\r\n\tFORBIDDEN\020\010\022\026\n\022INVA" +
      "LID_MAPPING_ID\020\t\022\024\n\020SERVER_NOT_FOUND\020\n\022\026" +
      "\n\022COLUMNS_NOT_UNIQUE\020\013\022\023\n\017COLUMNS_MISSING" +
      "\020\014\022\014\n\010DISABLED\020\r\022\021\n\rNOT_INSTALLED\020\016*\226\001\n" +
      "\tEDataType\022\007\n\003DAY\020\000\022\013\n\007INTEGER\020\001\022\013\n\007BOOLE" +
      "AN\020\002\022\010\n\004LONG\020\003\022\014\n\010DATETIME\020\004\022\t\n\005FLOAT\020\005\022" +
      "\n\n\006STRING\020\006\022\n\n\006BINARY\020\007\022\t\n\005ARRAY\020\010\022\007\n\003MAP" +
      "\020\t\022\n\n\006STRUCT\020\n\022\013\n\007GENERIC\020\013*B\n\023RowCountRe" +
      "questType\022\022\n\016FULL_ROW_COUNT\020\000\022\027\n\023PARTITIO" +
      "N_ROW_COUNT\020\0012\300\t\n\022DataConnectService\022{\n\016" +
      "TestConnection\0222.garnolor.dppapi.dataconn" +
      "ect.TestConnectionRequest\0323.garnolor.dppa" +
      "pi.dataconnect.TestConnectionResponse\"\000\022" +
      "g\n\006Browse\022,.garnolor.dppapi.dataconnect." +
      "BrowsingRequest\032-.garnolor.dppapi.dataco" +
      "nnect.BrowsingResponse\"\000\022\177\n\016BrowseChildr" +
      "en\0224.garnolor.dppapi.dataconnect.Browsing" +
      "ChildrenRequest\0325.garnolor.dppapi.dataco" +
      "nnect.BrowsingChildrenResponse\"\000\022m\n\010Vali" +
      "date\022..garnolor.dppapi.dataconnect.Valid" +
      "ationRequest\032/.garnolor.dppapi.dataconne" +
      "ct.ValidationResponse\"\000\022f\n\007Preview\022+.gar" +
      "nolor.dppapi.dataconnect.PreviewRequest\032" +
      ",.garnolor.dppapi.dataconnect.PreviewResp" +
      "onse\"\000\022\205\001\n\024GetDataSourceConfigs\0224.garnol" +
      "or.dppapi.dataconnect.DataSourceConfigReq" +
      "uest\0325.garnolor.dppapi.dataconnect.DataS" +
      "ourceConfigResponse\"\000\022{\n\016ImportMetadata\022" +
      "2.garnolor.dppapi.dataconnect.ImportMetad" +
      "ataRequest\0323.garnolor.dppapi.dataconnect" +
      ".ImportMetadataResponse\"\000\022l\n\013GetRowCount" +
      "\022,.garnolor.dppapi.dataconnect.RowCountRe" +
      "quest\032-.garnolor.dppapi.dataconnect.RowCo" +
      "untResponse\"\000\022r\n\rGetPartitions\022..garnolor" +
      ".dppapi.dataconnect.PartitionsRequest\032/.g" +
      "arnolor.dppapi.dataconnect.PartitionsResp" +
      "onse\"\000\022\204\001\n\021ValidatePartition\0225.garnolor." +
      "dppapi.dataconnect.ValidatePartitionReque" +
      "st\0326.garnolor.dppapi.dataconnect.Validate" +
      "PartitionResponse\"\000B-\n)com.garnolor.one." +
      "dppapi.proto.dataconnectP\001b\006proto3"
    };
    // Parses those bytes and resolves every cross-file type reference against the dependency
    // descriptors passed in; if a needed dependency is missing or building fails, the exception
    // escapes the static block and the class fails to initialize. Evaluating each dependency's
    // getDescriptor here also triggers that class's own initialization first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
          com.garnolor.one.dppapi.proto.constraint.ConstraintsOuterClass.getDescriptor(),
          com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
        });
    // Top-level messages are fetched by position, so indices 0 through 35 must follow the order in
    // which the messages appear in the serialized data; a mismatch would silently pair a table
    // with the wrong message's descriptor.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are camel-case forms of the field names, in field order; the list for
    // DataSourceConfigRequest holds one name, matching its one field, Constraints.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataSourceConfigRequest_descriptor,
        new java.lang.String[] { "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The same construction for DataSourceConfigResponse; Configs is the accessor for its repeated
    // configuration list.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfigResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataSourceConfigResponse_descriptor,
        new java.lang.String[] { "Configs", });
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Four names for four fields; lookups match names exactly, so MmmDataSourceConfiguration has
    // to stay spelled as the field is, even though the message type it holds is named
    // MmdDataSourceConfiguration.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_descriptor,
        new java.lang.String[] { "Type", "HumanReadableName", "Properties", "MmmDataSourceConfiguration", });
    // Reads position 0 of DataSourceConfig's nested types instead of the file list, which only
    // works because the DataSourceConfig descriptor was assigned a few lines above; moving this
    // line earlier would read a null field and throw.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_PropertiesEntry_descriptor =
      internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_descriptor.getNestedTypes().get(0);
    // Key and Value are the two accessors of each properties entry.
    internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_PropertiesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataSourceConfig_PropertiesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    internal_static_garnolor_dppapi_dataconnect_MmdDataSourceConfiguration_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Three accessor names, one of them singular and two of them plural, in the same order as the
    // fields they stand for.
    internal_static_garnolor_dppapi_dataconnect_MmdDataSourceConfiguration_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_MmdDataSourceConfiguration_descriptor,
        new java.lang.String[] { "MmdConnectionEntity", "MmdCredentialSupportedEntities", "Categories", });
    internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // ValidationRequest's table has two names, DataSource and Constraints.
    internal_static_garnolor_dppapi_dataconnect_ValidationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor,
        new java.lang.String[] { "DataSource", "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Five names; Limit is the only scalar among them, the rest name message-typed fields.
    internal_static_garnolor_dppapi_dataconnect_PreviewRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Limit", "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_PreviewResponse_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Type, Headers and DataRows, in field order, so a reflective walk over PreviewResponse visits
    // them in this sequence.
    internal_static_garnolor_dppapi_dataconnect_PreviewResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PreviewResponse_descriptor,
        new java.lang.String[] { "Type", "Headers", "DataRows", });
    internal_static_garnolor_dppapi_dataconnect_PreviewHeader_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // PreviewHeader at index 7 exposes Item, Order and DataType.
    internal_static_garnolor_dppapi_dataconnect_PreviewHeader_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PreviewHeader_descriptor,
        new java.lang.String[] { "Item", "Order", "DataType", });
    internal_static_garnolor_dppapi_dataconnect_PreviewDataRow_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // PreviewDataRow has one accessor, Records.
    internal_static_garnolor_dppapi_dataconnect_PreviewDataRow_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PreviewDataRow_descriptor,
        new java.lang.String[] { "Records", });
    internal_static_garnolor_dppapi_dataconnect_ColumnValue_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // ColumnValue at index 9 has one accessor, Value.
    internal_static_garnolor_dppapi_dataconnect_ColumnValue_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ColumnValue_descriptor,
        new java.lang.String[] { "Value", });
    internal_static_garnolor_dppapi_dataconnect_ValidationResponse_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // ValidationResponse, index 10, has two accessors: Success and Code.
    internal_static_garnolor_dppapi_dataconnect_ValidationResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ValidationResponse_descriptor,
        new java.lang.String[] { "Success", "Code", });
    internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // BrowsingRequest's table lists four names; the list follows only the fields the message
    // declares, so the count does not need to match the highest field number.
    internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Six names for the children request; Filter comes last because it is the last declared field.
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Paging", "Constraints", "Filter", });
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // BrowsingChildrenResponse, index 13, pairs ResultInfo with the repeated Items.
    internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenResponse_descriptor,
        new java.lang.String[] { "ResultInfo", "Items", });
    internal_static_garnolor_dppapi_dataconnect_BrowsingResponse_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // BrowsingResponse, index 14, wraps a single Item.
    internal_static_garnolor_dppapi_dataconnect_BrowsingResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_BrowsingResponse_descriptor,
        new java.lang.String[] { "Item", });
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataRequest_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // ImportMetadataRequest, index 15, uses the plural Paths, so several paths can be sent in one
    // request, unlike the single Path of the browsing and preview requests.
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ImportMetadataRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Paths", "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_Path_descriptor =
      getDescriptor().getMessageTypes().get(16);
    // Path, index 16, with its one repeated accessor Parts.
    internal_static_garnolor_dppapi_dataconnect_Path_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_Path_descriptor,
        new java.lang.String[] { "Parts", });
    internal_static_garnolor_dppapi_dataconnect_Paging_descriptor =
      getDescriptor().getMessageTypes().get(17);
    // Paging at index 17 with Skip then Limit; swapping these two names would bind each accessor
    // to the other field.
    internal_static_garnolor_dppapi_dataconnect_Paging_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_Paging_descriptor,
        new java.lang.String[] { "Skip", "Limit", });
    internal_static_garnolor_dppapi_dataconnect_ResultInfo_descriptor =
      getDescriptor().getMessageTypes().get(18);
    // ResultInfo at index 18 with one accessor, Total.
    internal_static_garnolor_dppapi_dataconnect_ResultInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ResultInfo_descriptor,
        new java.lang.String[] { "Total", });
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataResponse_descriptor =
      getDescriptor().getMessageTypes().get(19);
    // ImportMetadataResponse, index 19, exposes DataCatalogItems and Relations.
    internal_static_garnolor_dppapi_dataconnect_ImportMetadataResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ImportMetadataResponse_descriptor,
        new java.lang.String[] { "DataCatalogItems", "Relations", });
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor =
      getDescriptor().getMessageTypes().get(20);
    // The table takes field names first and oneof names after them, so the list length is fields
    // plus oneofs; here Container and Item are fields and the final DataCatalogItem is the oneof
    // grouping them, letting reflection report which of the two is set.
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor,
        new java.lang.String[] { "Container", "Item", "DataCatalogItem", });
    internal_static_garnolor_dppapi_dataconnect_CatalogItemContainer_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // CatalogItemContainer at index 21 has Item and Children; Children holds DataCatalogItem
    // entries, so containers can nest.
    internal_static_garnolor_dppapi_dataconnect_CatalogItemContainer_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_CatalogItemContainer_descriptor,
        new java.lang.String[] { "Item", "Children", });
    internal_static_garnolor_dppapi_dataconnect_CatalogItem_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // CatalogItem at index 22 has two accessors, Item and Attributes.
    internal_static_garnolor_dppapi_dataconnect_CatalogItem_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_CatalogItem_descriptor,
        new java.lang.String[] { "Item", "Attributes", });
    internal_static_garnolor_dppapi_dataconnect_Attribute_descriptor =
      getDescriptor().getMessageTypes().get(23);
    // Attribute at index 23 has a single accessor, Item.
    internal_static_garnolor_dppapi_dataconnect_Attribute_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_Attribute_descriptor,
        new java.lang.String[] { "Item", });
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItemRelation_descriptor =
      getDescriptor().getMessageTypes().get(24);
    // DataCatalogItemRelation at index 24 names Source, Target and RelationType.
    internal_static_garnolor_dppapi_dataconnect_DataCatalogItemRelation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DataCatalogItemRelation_descriptor,
        new java.lang.String[] { "Source", "Target", "RelationType", });
    internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor =
      getDescriptor().getMessageTypes().get(25);
    // TestConnectionRequest, index 25, lists three names: DataSource, Credentials and Constraints.
    internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Constraints", });
    internal_static_garnolor_dppapi_dataconnect_TestConnectionResponse_descriptor =
      getDescriptor().getMessageTypes().get(26);
    // TestConnectionResponse, index 26, has Success, Error and Message; Error is typed by an enum
    // in the same file.
    internal_static_garnolor_dppapi_dataconnect_TestConnectionResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_TestConnectionResponse_descriptor,
        new java.lang.String[] { "Success", "Error", "Message", });
    internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor =
      getDescriptor().getMessageTypes().get(27);
    // Nine names for BrowserItem, from DetailedPath to SpecificData; the order has to follow the
    // field order in the serialized data, even where field numbers skip a value.
    internal_static_garnolor_dppapi_dataconnect_BrowserItem_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor,
        new java.lang.String[] { "DetailedPath", "Name", "FullyQualifiedName", "Type", "Selectable", "LeafNode", "Preview", "Importable", "SpecificData", });
    internal_static_garnolor_dppapi_dataconnect_DetailedPathElement_descriptor =
      getDescriptor().getMessageTypes().get(28);
    // DetailedPathElement, index 28, has two accessors, Name and Type.
    internal_static_garnolor_dppapi_dataconnect_DetailedPathElement_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_DetailedPathElement_descriptor,
        new java.lang.String[] { "Name", "Type", });
    internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor =
      getDescriptor().getMessageTypes().get(29);
    // Six names for RowCountRequest; RequestType and Partition come after the four names shared by
    // most requests here.
    internal_static_garnolor_dppapi_dataconnect_RowCountRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Constraints", "RequestType", "Partition", });
    internal_static_garnolor_dppapi_dataconnect_RowCountResponse_descriptor =
      getDescriptor().getMessageTypes().get(30);
    // RowCountResponse, index 30, has one accessor, RowCount.
    internal_static_garnolor_dppapi_dataconnect_RowCountResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_RowCountResponse_descriptor,
        new java.lang.String[] { "RowCount", });
    internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(31);
    // PartitionsRequest, index 31, adds Limit after the four shared request names.
    internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Constraints", "Limit", });
    internal_static_garnolor_dppapi_dataconnect_PartitionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(32);
    // PartitionsResponse, index 32, has one repeated accessor, Partitions.
    internal_static_garnolor_dppapi_dataconnect_PartitionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PartitionsResponse_descriptor,
        new java.lang.String[] { "Partitions", });
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor =
      getDescriptor().getMessageTypes().get(33);
    // ValidatePartitionRequest, index 33, adds Partition as its fifth name after the four shared
    // ones.
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor,
        new java.lang.String[] { "DataSource", "Credentials", "Path", "Constraints", "Partition", });
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionResponse_descriptor =
      getDescriptor().getMessageTypes().get(34);
    // ValidatePartitionResponse, index 34, has one accessor, Exists.
    internal_static_garnolor_dppapi_dataconnect_ValidatePartitionResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_ValidatePartitionResponse_descriptor,
        new java.lang.String[] { "Exists", });
    internal_static_garnolor_dppapi_dataconnect_PartitionInfo_descriptor =
      getDescriptor().getMessageTypes().get(35);
    // PartitionInfo at index 35 names Name, Value, Type and SubPartition; this is the last lookup,
    // so every cached field is set by the time the static block ends.
    internal_static_garnolor_dppapi_dataconnect_PartitionInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dataconnect_PartitionInfo_descriptor,
        new java.lang.String[] { "Name", "Value", "Type", "SubPartition", });
    // Calls each dependency's getDescriptor once more and discards the results; by this point the
    // array above has already done this for each class, so these calls change none of the state in
    // this class.
    com.google.protobuf.AnyProto.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
    com.garnolor.one.dppapi.proto.constraint.ConstraintsOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
  }


}
