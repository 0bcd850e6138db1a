// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): provides the AdminClient
// and TokenManager of a program from the users of its settings, unless the program defines its own, and lets a
// servlet program without an authenticator of its own check HTTP Basic credentials with that TokenManager.
package com.garnolor.lib.authentication.api.local;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.server.AuthenticationProvider;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;
import com.garnolor.lib.authentication.server.token.manager.TokenManagerBasicAuthenticator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(LocalUsersProperties.class)
public class LocalAuthenticationAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean({AdminClient.class, TokenManager.class})
    public LocalUserDirectory localUserDirectory(LocalUsersProperties properties) {
        return new LocalUserDirectory(properties);
    }

    @Bean
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    @ConditionalOnMissingBean({TokenAuthenticator.class, AuthenticationProvider.class})
    public TokenManagerBasicAuthenticator localBasicAuthenticator(TokenManager tokenManager) {
        return new TokenManagerBasicAuthenticator(tokenManager);
    }
}
