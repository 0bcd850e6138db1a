/*
 * Spring configuration that owns one ModelScopeFactoryImpl and exposes it as the ModelScopeFactory
 * bean. It hands the same instance to the post-processor that registers the model scope, and
 * ModelScopeIntegration reaches it through the package-level getter.
 */
package com.garnolor.one.metadata.scope;

import lombok.AccessLevel;
import lombok.Getter;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import(ModelScopeIntegration.class)
@Configuration
public class ModelScopeConfiguration {
    @Getter(AccessLevel.PACKAGE)
    private final ModelScopeFactoryImpl modelScopeFactory = new ModelScopeFactoryImpl();

    @Bean
    public ModelScopeFactory modelScopeFactory() {
        return modelScopeFactory;
    }

    /**
     * In order to register 'model' scope to all beans.
     */
    @Bean
    public BeanFactoryPostProcessor beanFactoryPostProcessor() {
        return new ModelScopeRegisteringBeanFactoryPostProcessor(modelScopeFactory, "core");
    }
}
