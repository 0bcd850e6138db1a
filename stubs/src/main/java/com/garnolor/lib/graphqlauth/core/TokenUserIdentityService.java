// Stand-in for the maker's GraphQL authentication library (com.garnolor.lib.graphqlauth.core): the user of the
// current HTTP request, as the servlet authentication left it in the request attribute named after Identity.
package com.garnolor.lib.graphqlauth.core;

import com.garnolor.lib.authentication.commonapi.Identity;

import java.util.Optional;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class TokenUserIdentityService implements UserIdentityService {

    @Override
    public Optional<Identity> getCurrentIdentity() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return Optional.empty();
        }
        Object identity = attributes.getAttribute(Identity.class.getName(), RequestAttributes.SCOPE_REQUEST);
        return identity instanceof Identity ? Optional.of((Identity) identity) : Optional.empty();
    }
}
