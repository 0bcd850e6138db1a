package com.garnolor.one.dpp.commons.digest;

import com.google.protobuf.Message;

/**
 * Serializes a {@link com.google.protobuf.Message} in a way that the result is always the same.
 */
public interface DeterministicProtobufBase64Serializer {
    /**
     * Serializes the protobuf message from the parameter.
     * <p>
     * The serialization method must always output the same value for the same protobuf.
     *
     * @param protobufMessage the message to be serialized
     * @return the Base64 string encoding of {@code protobufMessage}
     */
    String serialize(Message protobufMessage);
}
