// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server): the outcome
// of authenticating a request. It is the request's principal: a success names the caller.
package com.garnolor.lib.authentication.server;

import com.garnolor.lib.authentication.commonapi.Identity;

import java.security.Principal;
import java.util.Set;

import lombok.Value;

public interface AuthenticationResult extends Principal {

    /**
     * The request carried valid credentials of the identity.
     */
    @Value
    class Success implements AuthenticationResult {
        Identity identity;

        @Override
        public String getName() {
            return identity.getId();
        }
    }

    /**
     * The request carried no credentials of the schemes that were tried.
     */
    @Value
    class NotAttempted implements AuthenticationResult {
        Set<AuthenticationScheme> schemes;

        @Override
        public String getName() {
            return null;
        }
    }

    /**
     * The request carried credentials that were refused.
     */
    @Value
    class Failure implements AuthenticationResult {
        AuthenticationScheme scheme;
        String reason;

        @Override
        public String getName() {
            return null;
        }
    }
}
