package com.garnolor.one.metadata.audit;

import com.garnolor.one.audit.AuditLogProxy;
import com.garnolor.one.plugin.Spi;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan
@Configuration
public class AuditConfiguration {

    /**
     * Spring component that will handle all audit log functionality
     * of the service.
     */
    @Bean
    @Spi
    public AuditLogProxy auditLogProxy() {
        // Marked @Spi so the proxy can be exposed to plugins as well as used by the service.
        return new AuditLogProxy();
    }
}
