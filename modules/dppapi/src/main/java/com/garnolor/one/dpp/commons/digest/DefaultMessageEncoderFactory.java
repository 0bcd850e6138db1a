package com.garnolor.one.dpp.commons.digest;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * Creates a message encoder based on the default {@link MessageEncoder} implementation.
 * <p>
 * Creates a {@link MessageEncoderImpl} with the injected {@link DeterministicProtobufBase64Serializer} and a password encoder
 * from the injected {@link PasswordEncoderFactory}.
 */
@Service
@RequiredArgsConstructor
public class DefaultMessageEncoderFactory implements MessageEncoderFactory {
    @NonNull
    private final DeterministicProtobufBase64Serializer serializer;
    @NonNull
    private final PasswordEncoderFactory passwordEncoderFactory;

    @Override
    public MessageEncoder create() {
        // Each call builds a fresh password encoder from the factory, so encoders are never shared
        // between message encoders. The serializer is the single injected instance.
        return new MessageEncoderImpl(serializer, passwordEncoderFactory.create());
    }
}
