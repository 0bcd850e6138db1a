// Stand-in for the maker's gRPC client library (com.garnolor.lib.grpc.client): hands out one managed channel
// to a configured peer, with the client interceptors applied to every call made through it.
package com.garnolor.lib.grpc.client;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;

import java.util.List;

public class GRpcChannelProvider {

    private final Channel channel;

    public GRpcChannelProvider(ManagedChannel managedChannel, List<ClientInterceptor> interceptors) {
        this.channel = ClientInterceptors.intercept(managedChannel, interceptors);
    }

    public Channel provideChannel() {
        return channel;
    }
}
