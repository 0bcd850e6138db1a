// Stand-in for the maker's gRPC authentication server library (com.garnolor.lib.authentication.grpc.server.core):
// the gRPC context key under which the caller's identity is found while a call is served.
package com.garnolor.lib.authentication.grpc.server.core;

import com.garnolor.lib.authentication.commonapi.Identity;

import io.grpc.Context;
import io.grpc.Metadata;

public final class Constants {

    public static final Context.Key<Identity> AUTH_TOKEN_KEY = Context.key("garnolor-identity");

    public static final Metadata.Key<String> AUTHORIZATION_KEY = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

    private Constants() {
    }
}
