// Stand-in for the maker's GraphQL authentication library (com.garnolor.lib.graphqlauth.core): the user of the
// current HTTP request, as the servlet authentication filter left it (a successful AuthenticationResult as the
// request's user principal).
package com.garnolor.lib.graphqlauth.core;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationResult;

import java.security.Principal;
import java.util.Optional;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class TokenUserIdentityService implements UserIdentityService {

    @Override
    public Optional<Identity> getCurrentIdentity() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return Optional.empty();
        }
        Principal principal = ((ServletRequestAttributes) attributes).getRequest().getUserPrincipal();
        return principal instanceof AuthenticationResult.Success
                ? Optional.of(((AuthenticationResult.Success) principal).getIdentity())
                : Optional.empty();
    }
}
