/*
 * Registers the four exception mappers of this package as Spring beans, each made with its
 * no-argument constructor.
 */
package com.garnolor.one.metadata.error;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CoreRuntimeExceptionMapperConfiguration {
    /**
     * DefaultCoreRuntimeExceptionMapper and JooqDataAccessExceptionExceptionMapper carry no
     * component annotation, so these methods are what registers them.
     */
    @Bean
    public DefaultCoreRuntimeExceptionMapper defaultCoreRuntimeExceptionMapper() {
        return new DefaultCoreRuntimeExceptionMapper();
    }

    @Bean
    public JooqDataAccessExceptionExceptionMapper jooqDataAccessExceptionExceptionMapper() {
        return new JooqDataAccessExceptionExceptionMapper();
    }

    @Bean
    public DebugSqlPersistenceExceptionMapper debugSqlPersistenceExceptionMapper() {
        return new DebugSqlPersistenceExceptionMapper();
    }

    @Bean
    public TokenEvaluationExceptionMapper tokenEvaluationExceptionMapper() {
        return new TokenEvaluationExceptionMapper();
    }
}
