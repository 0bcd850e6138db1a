// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): provides the AdminClient
// and TokenManager of a program from the users of its settings, unless the program defines its own.
package com.garnolor.lib.authentication.api.local;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.TokenManager;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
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
}
