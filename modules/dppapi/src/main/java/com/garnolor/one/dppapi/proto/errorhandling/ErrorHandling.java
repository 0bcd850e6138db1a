package com.garnolor.one.dppapi.proto.errorhandling;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ErrorHandling {
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_errorhandling_ErrorResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_errorhandling_ErrorResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_errorhandling_ErrorResponse_AdditionalInfoEntry_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_errorhandling_ErrorResponse_AdditionalInfoEntry_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_errorhandling_ValidationResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_errorhandling_ValidationResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_errorhandling_ValidationResponse_Report_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_errorhandling_ValidationResponse_Report_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  private ErrorHandling() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = new String[]{"\n2garnolor/dppapi/errorhandling/error-handling.proto\u0012\u001dgarnolor.dppapi.errorhandling\"\u00cf\u0001\n\rErrorResponse\u0012\f\n\u0004code\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006reason\u0018\u0002 \u0001(\t\u0012X\n\u000eadditionalInfo\u0018\u0003 \u0003(\u000b2@.garnolor.dppapi.errorhandling.ErrorResponse.AdditionalInfoEntry\u0012\u000f\n\u0007message\u0018\u0004 \u0001(\t\u001a5\n\u0013AdditionalInfoEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"\u009d\u0001\n\u0012ValidationResponse\u0012\u000f\n\u0007success\u0018\u0001 \u0001(\b\u0012I\n\u0007reports\u0018\u0002 \u0003(\u000b28.garnolor.dppapi.errorhandling.ValidationResponse.Report\u001a+\n\u0006Report\u0012\f\n\u0004code\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0002 \u0001(\tB/\n+com.garnolor.one.dppapi.proto.errorhandlingP\u0001b\u0006proto3"};
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
    internal_static_garnolor_dppapi_errorhandling_ErrorResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    internal_static_garnolor_dppapi_errorhandling_ErrorResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_errorhandling_ErrorResponse_descriptor, new String[]{"Code", "Reason", "AdditionalInfo", "Message"});
    internal_static_garnolor_dppapi_errorhandling_ErrorResponse_AdditionalInfoEntry_descriptor = (Descriptors.Descriptor)internal_static_garnolor_dppapi_errorhandling_ErrorResponse_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_errorhandling_ErrorResponse_AdditionalInfoEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_errorhandling_ErrorResponse_AdditionalInfoEntry_descriptor, new String[]{"Key", "Value"});
    internal_static_garnolor_dppapi_errorhandling_ValidationResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
    internal_static_garnolor_dppapi_errorhandling_ValidationResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_errorhandling_ValidationResponse_descriptor, new String[]{"Success", "Reports"});
    internal_static_garnolor_dppapi_errorhandling_ValidationResponse_Report_descriptor = (Descriptors.Descriptor)internal_static_garnolor_dppapi_errorhandling_ValidationResponse_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_errorhandling_ValidationResponse_Report_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_errorhandling_ValidationResponse_Report_descriptor, new String[]{"Code", "Description"});
  }
}
