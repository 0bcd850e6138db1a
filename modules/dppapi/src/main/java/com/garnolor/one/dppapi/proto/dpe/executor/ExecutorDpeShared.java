package com.garnolor.one.dppapi.proto.dpe.executor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class ExecutorDpeShared {
   private static Descriptors.FileDescriptor descriptor;

   private ExecutorDpeShared() {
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
      String[] descriptorData = new String[]{"\n6garnolor/dppapi/dpe/executor/executor-dpe-shared.proto\u0012\u001cgarnolor.dppapi.dpe.executor*f\n\tJobStatus\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\f\n\bSTARTING\u0010\u0001\u0012\u000b\n\u0007RUNNING\u0010\u0002\u0012\u000b\n\u0007SUCCESS\u0010\u0003\u0012\u000b\n\u0007FAILURE\u0010\u0004\u0012\u000b\n\u0007KILLING\u0010\u0005\u0012\n\n\u0006KILLED\u0010\u0006B.\n*com.garnolor.one.dppapi.proto.dpe.executorP\u0001b\u0006proto3"};
      descriptor = FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0]);
   }
}
