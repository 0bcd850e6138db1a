/*
 * Adapts connection-init messages to the token authentication base class. The authorization entry
 * from the message payload is read as if it were an HTTP header and parsed into scheme/value
 * pairs. Every init message is treated as applicable.
 */
package com.garnolor.one.metadata.subscriptions.graphqlws;

import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.server.token.TokenAuthenticationProviderBase;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;
import com.garnolor.lib.authentication.server.util.AuthorizationHeadersParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GraphQLWsTokenAuthenticationProvider extends TokenAuthenticationProviderBase<GraphQLWsInMessage.ConnectionInitMessage> {

    public GraphQLWsTokenAuthenticationProvider(TokenAuthenticator tokenAuthenticator) {
        super(tokenAuthenticator);
    }

    @Override
    protected Map<AuthenticationScheme, String> getAuthorizationHeaders(GraphQLWsInMessage.ConnectionInitMessage request) {
        // A missing payload or a missing authorization key yields an empty map; a non-string value
        // fails the cast with ClassCastException.
        if (request.getPayload() != null) {
            var header = (String) request.getPayload().get("authorization");
            if (header != null) {
                return AuthorizationHeadersParser.parse(List.of(header));
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public boolean isApplicable(GraphQLWsInMessage.ConnectionInitMessage request) {
        return true;
    }
}
