// Stand-in for the maker's gRPC authentication client library (com.garnolor.lib.authentication.grpc.client.core):
// call credentials that put a fresh internal JWT into the "authorization" header ("Bearer <token>") of a call;
// streaming calls get the longer-lived token.
package com.garnolor.lib.authentication.grpc.client.core;

import com.garnolor.lib.authentication.internal.jwt.InternalJwtGenerator;

import io.grpc.CallCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.Executor;

public class InternalJwtCredentialsProvider {

    public static final Metadata.Key<String> AUTHORIZATION_KEY = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

    private final InternalJwtGenerator generator;

    public InternalJwtCredentialsProvider(InternalJwtGenerator generator) {
        this.generator = generator;
    }

    public CallCredentials getCredentials(MethodDescriptor<?, ?> method) {
        boolean streaming = method.getType() != MethodDescriptor.MethodType.UNARY;
        return new CallCredentials() {
            @Override
            public void applyRequestMetadata(RequestInfo requestInfo, Executor appExecutor, MetadataApplier applier) {
                try {
                    Metadata headers = new Metadata();
                    headers.put(AUTHORIZATION_KEY, "Bearer " + generator.generate(streaming));
                    applier.apply(headers);
                } catch (RuntimeException e) {
                    applier.fail(Status.UNAUTHENTICATED.withDescription("Cannot create internal JWT").withCause(e));
                }
            }

            @Override
            public void thisUsesUnstableApi() {
            }
        };
    }
}
