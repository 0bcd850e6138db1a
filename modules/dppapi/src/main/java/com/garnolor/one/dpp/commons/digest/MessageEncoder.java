package com.garnolor.one.dpp.commons.digest;

import com.google.protobuf.Message;

/**
 * Encodes and hashes a protobuf message.
 * <p>
 * When encoding a message, it is first serialized deterministically and then encoded using
 * a secure password encoder.
 */
public interface MessageEncoder {
    /**
     * Serializes and encodes the protobuf message to a human-readable hash.
     *
     * @param protobufMessage a message to be encoded and hashed
     * @return the hash
     */
    String encode(Message protobufMessage);

    /**
     * Checks if a protobuf message hash equals to the provided hash.
     *
     * @param protobufMessage message which should be verified
     * @param encodedMessage  the expected hash
     * @return {@code true} if {@code protobufMessage} is equivalent to {@code encodedMessage}, {@code false} otherwise
     */
    boolean matches(Message protobufMessage, String encodedMessage);
}
