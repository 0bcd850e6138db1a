package com.garnolor.one.metadata.management;

import java.util.Map;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.boot.actuate.health.CompositeHealthContributor;
import org.springframework.boot.actuate.health.HealthContributor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The management context (its own web server, actuator only) sees the bootstrap context as its parent; the health
 * contributors of the parent (e.g. the model health) are reported on the management health endpoint under
 * "application".
 */
@Configuration(proxyBeanMethods = false)
public class ManagementConfiguration {

    @Bean("application")
    HealthContributor applicationHealthContributor(ApplicationContext context) {
        // A context without a parent yields an empty composite instead of failing.
        ApplicationContext parent = context.getParent();
        Map<String, HealthContributor> contributors = parent == null
                ? Map.of()
                : BeanFactoryUtils.beansOfTypeIncludingAncestors(parent, HealthContributor.class);
        // The map keys are bean names and become the names of the nested contributors.
        return CompositeHealthContributor.fromMap(contributors);
    }
}
