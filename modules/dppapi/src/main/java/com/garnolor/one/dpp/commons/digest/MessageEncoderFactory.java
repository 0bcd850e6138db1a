package com.garnolor.one.dpp.commons.digest;

/**
 * Creates a message encoder for protobuf messages.
 * <p>
 * The messages are serialized and hashed using a slow password hashing function.
 */
public interface MessageEncoderFactory {
    /**
     * Creates a serialized message hashing encoder.
     *
     * @return a new {@link MessageEncoder}
     */
    MessageEncoder create();
}
