// Stand-in for the maker's gRPC authentication client library (com.garnolor.lib.authentication.grpc.client.core):
// a client interceptor attaching the provider's call credentials to every outgoing call.
package com.garnolor.lib.authentication.grpc.client.core;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;

public class CallCredentialsInterceptor implements ClientInterceptor {

    private final InternalJwtCredentialsProvider credentialsProvider;

    public CallCredentialsInterceptor(InternalJwtCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions callOptions, Channel next) {
        return next.newCall(method, callOptions.withCallCredentials(credentialsProvider.getCredentials(method)));
    }
}
