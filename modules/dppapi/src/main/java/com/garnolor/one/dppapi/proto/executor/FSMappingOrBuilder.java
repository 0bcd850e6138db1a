/*
 * Read-only accessors shared by the FSMapping message and its builder: two directory strings, each
 * also available as raw bytes, and an optional mounting submessage whose presence can be checked.
 */
package com.garnolor.one.dppapi.proto.executor;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface FSMappingOrBuilder extends MessageOrBuilder {
    String getClientWorkingDir();

    ByteString getClientWorkingDirBytes();

    String getClientRootDir();

    ByteString getClientRootDirBytes();

    boolean hasMounting();

    FSMapping.FSMounting getMounting();

    FSMapping.FSMountingOrBuilder getMountingOrBuilder();
}
