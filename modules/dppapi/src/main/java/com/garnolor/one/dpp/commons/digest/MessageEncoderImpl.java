package com.garnolor.one.dpp.commons.digest;

import com.google.protobuf.Message;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Encodes and hashes a protobuf message using a {@link DeterministicProtobufBase64Serializer deterministic serializer} and a {@link PasswordEncoder slow password hash function}.
 */
@RequiredArgsConstructor
public class MessageEncoderImpl implements MessageEncoder {
    @NonNull
    private final DeterministicProtobufBase64Serializer serializer;
    @NonNull
    private final PasswordEncoder passwordEncoder;

    @Override
    public String encode(Message protobufMessage) {
        String serialized = serializer.serialize(protobufMessage);
        // The salt is random, so encoding the same message twice yields different strings. Compare
        // results with matches, never with equals.
        return passwordEncoder.encode(serialized);
    }

    @Override
    public boolean matches(Message protobufMessage, String encodedMessage) {
        String serialized = serializer.serialize(protobufMessage);
        // The message must go through the same serializer as in encode, because matches re-hashes
        // the serialized text with the salt read from encodedMessage.
        return passwordEncoder.matches(serialized, encodedMessage);
    }
}
