package com.garnolor.one.metadata.grpc;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.grpc.client.core.IdentityProvider;
import com.garnolor.one.metadata.authentication.InternalUserUtils;
import com.garnolor.one.metadata.intfc.InternalUser;

import io.grpc.stub.AbstractStub;

import lombok.experimental.UtilityClass;

@UtilityClass
public class IdentityCallOptionHelper {
    
    /**
     * Appends the identity of {@link InternalUser} to the call options of gRPC
     * 
     * @param stub         gRPC stub
     * @param internalUser user for identity
     * @param <T>          type of stub
     * @return stub with the identity of {@link InternalUser} inside identity provider
     */
    public <T extends AbstractStub<T>> T withIdentityCallOptions(T stub, InternalUser internalUser) {
        // A user with no extractable identity still gets the option set, holding a provider built
        // from null.
        Identity.UserIdentity userIdentity = InternalUserUtils.extractUserIdentity(internalUser).orElse(null);
        // withOption returns a new stub of the same type, so callers must use the returned value.
        return stub.withOption(IdentityProvider.IDENTITY_PROVIDER_KEY, IdentityProvider.of(userIdentity));
    }

}
