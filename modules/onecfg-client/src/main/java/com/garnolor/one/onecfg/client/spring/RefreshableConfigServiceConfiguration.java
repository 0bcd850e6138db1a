/*
 * Supplies a new RefreshableProperty for each injection point, with prototype scope. It takes the
 * property name from @RefreshablePropertyName on that point and the value type from the point's
 * generic argument.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.api.ConfigServiceClientException;

import org.springframework.beans.factory.InjectionPoint;
import org.springframework.beans.factory.config.DependencyDescriptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.core.env.ConfigurableEnvironment;

@Configuration
public class RefreshableConfigServiceConfiguration {


    @Bean
    @Scope("prototype")
    public RefreshableProperty<?> registerBeanDefinitions(InjectionPoint injectionPoint, ConfigurableEnvironment environment) {
        RefreshablePropertyName annotation = injectionPoint.getAnnotation(RefreshablePropertyName.class);
        if (annotation == null) {
            // Injection without the annotation fails bean creation, because there is no property
            // name to read.
            throw new ConfigServiceClientException("Refreshable property must be annotated with @RefreshablePropertyName.");
        }
        // The injection point is cast to DependencyDescriptor to read its generic type. For
        // example, a field declared as RefreshableProperty<Duration> yields Duration.class.
        Class<?> aClass = ((DependencyDescriptor) injectionPoint).getResolvableType().getGeneric(0).getRawClass();
        return new RefreshableProperty<>(annotation.value(), aClass, environment);
    }
}
