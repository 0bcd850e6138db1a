// Stand-in for the maker's gRPC authentication client library (com.garnolor.lib.authentication.grpc.client.core):
// the identity a gRPC call is made on behalf of, handed to the call through its call options.
package com.garnolor.lib.authentication.grpc.client.core;

import com.garnolor.lib.authentication.commonapi.Identity;

import io.grpc.CallOptions;

public interface IdentityProvider {

    /**
     * The call option under which a stub carries the identity provider.
     */
    CallOptions.Key<IdentityProvider> IDENTITY_PROVIDER_KEY = CallOptions.Key.create("identityProvider");

    /**
     * The identity, or null when the call is made on behalf of nobody in particular.
     */
    Identity getIdentity();

    static IdentityProvider of(Identity identity) {
        return () -> identity;
    }
}
