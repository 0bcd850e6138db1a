/*
 * Read-only accessors shared by an error response message and its builder: code, reason and
 * message come as text or as raw bytes, and additional info is a string-to-string map looked up by
 * key.
 */
package com.garnolor.one.dppapi.proto.errorhandling;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface ErrorResponseOrBuilder extends MessageOrBuilder {
    String getCode();

    ByteString getCodeBytes();

    String getReason();

    ByteString getReasonBytes();

    int getAdditionalInfoCount();

    boolean containsAdditionalInfo(String key);

    /**
     * Deprecated; new callers should use getAdditionalInfoMap instead.
     */
    @Deprecated
    Map<String, String> getAdditionalInfo();

    Map<String, String> getAdditionalInfoMap();

    String getAdditionalInfoOrDefault(String key, String defaultValue);

    String getAdditionalInfoOrThrow(String key);

    String getMessage();

    ByteString getMessageBytes();
}
