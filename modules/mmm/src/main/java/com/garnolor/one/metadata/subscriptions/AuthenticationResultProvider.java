package com.garnolor.one.metadata.subscriptions;

import com.garnolor.lib.authentication.server.AuthenticationResult;

/**
 * An interface that must be implemented in order to provide proper authentication of subscription requests.
 */
public interface AuthenticationResultProvider {

    /**
     * Retrieve the authenticated user to be set for every GraphQL websocket subscription request.
     *
     * @return an authenticated {@link AuthenticationResult}
     */
    AuthenticationResult get();
}
