/*
 * Wires the active-users metric: it binds ActiveUsersConfig, builds one ActiveUsersStorage from it
 * and installs an ActiveUsersFilter on the configured URL patterns. The whole configuration is
 * active unless the enabled property is set to a value other than true.
 */
package com.garnolor.one.metadata.concurrentusers;

import io.micrometer.core.instrument.MeterRegistry;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConditionalOnProperty(value = "garnolor.one.mmm.active-users.enabled", havingValue = "true", matchIfMissing = true)
@Configuration
@Slf4j
public class ActiveUsersConfiguration {

    @ConfigurationProperties(prefix = "garnolor.one.mmm.active-users")
    @Bean
    ActiveUsersConfig activeUsersConfig() {
        return new ActiveUsersConfig();
    }

    @Bean
    public FilterRegistrationBean<ActiveUsersFilter> concurrentUsersFilter(
        ActiveUsersConfig activeUsersConfig, MeterRegistry registry) {
        FilterRegistrationBean<ActiveUsersFilter> filterRegBean = new FilterRegistrationBean<>();
        filterRegBean.setUrlPatterns(activeUsersConfig.getUrl());
        filterRegBean.setName("Active Users metric filter");
        filterRegBean.setAsyncSupported(Boolean.TRUE);
        // Integer.MAX_VALUE is the lowest precedence, so this filter runs after every registered
        // filter with a smaller order value.
        filterRegBean.setOrder(Integer.MAX_VALUE);
        filterRegBean.setFilter(new ActiveUsersFilter(
            new ActiveUsersStorage(activeUsersConfig.getMaxCacheSize(), activeUsersConfig.getUserIdleTime(),
                activeUsersConfig.getExcludedUsers()), registry));

        // Lombok's toString on the config prints the effective URL patterns, cache size, idle time
        // and excluded users.
        log.info("ActiveUsersFilter installed. {}", activeUsersConfig);

        return filterRegBean;
    }

}
