package com.garnolor.one.dpp.commons.digest;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

import org.springframework.stereotype.Service;

/**
 * Serializes a protobuf {@link Message} and returns a URL-safe Base 64 string (without padding) of the result.
 * The serialization uses {@link CodedOutputStream} and is always deterministic.
 */
@Service
public class DeterministicProtobufBase64SerializerImpl implements DeterministicProtobufBase64Serializer {
    @Override
    public String serialize(Message protobufMessage) {

        // close of ByteArrayOutputStream has no effect
        try (ByteArrayOutputStream serializationByteStream = new ByteArrayOutputStream()) {
            // Both the hash and the later match depend on identical bytes for equal messages. The
            // URL-safe, unpadded alphabet is part of that contract, so changing it invalidates
            // every stored hash.
            serialize(protobufMessage, serializationByteStream);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(serializationByteStream.toByteArray());
        } catch (IOException e) {
            // pass - should not happen as ByteArrayOutputStream does nothing on close
        }

        // this shall not happen
        throw new AssertionError("Should not happen as ByteArrayOutputStream does nothing on close.");
    }

    private void serialize(Message protobufMessage, OutputStream outputStream) throws IOException {
        CodedOutputStream deterministicSerializationStream = CodedOutputStream.newInstance(outputStream);
        // Without this, map fields may be written in varying order, so equal messages could
        // produce different bytes and matches would fail. It must be set before writeTo.
        deterministicSerializationStream.useDeterministicSerialization();
        protobufMessage.writeTo(deterministicSerializationStream);
        // CodedOutputStream buffers its output, so push it to the underlying stream
        deterministicSerializationStream.flush();
    }
}
