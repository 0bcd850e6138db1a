/*
 * Supplies token authentication with the Authorization header carried in an Apollo message
 * payload. It reads the "authorization" entry of the payload map and parses it into header values
 * keyed by scheme. A message without a payload or without that entry yields an empty map.
 */
package com.garnolor.one.metadata.subscriptions.apollo;

import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.server.token.TokenAuthenticationProviderBase;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;
import com.garnolor.lib.authentication.server.util.AuthorizationHeadersParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ApolloTokenAuthenticationProvider extends TokenAuthenticationProviderBase<ApolloMessage> {
    public ApolloTokenAuthenticationProvider(TokenAuthenticator tokenAuthenticator) {
        super(tokenAuthenticator);
    }

    @Override
    protected Map<AuthenticationScheme, String> getAuthorizationHeaders(ApolloMessage request) {
        if (request.getPayload() != null) {
            @SuppressWarnings("unchecked")
            String header = ((Map<String, String>) request.getPayload()).get("authorization");
            if (header != null) {
                return AuthorizationHeadersParser.parse(List.of(header));
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public boolean isApplicable(ApolloMessage request) {
        // token authentication can only handle ApolloMessage requests
        return true;
    }
}
