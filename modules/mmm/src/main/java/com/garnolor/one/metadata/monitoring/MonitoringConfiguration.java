/*
 * Registers each thread-pool executor and scheduler bean in the context with the Micrometer
 * registry, passing each to MonitoringUtils.monitor under its bean name so its metrics can be told
 * apart. Spring calls both autowired methods once while wiring this configuration, and an empty
 * Optional means the context has no such beans, so nothing is bound.
 */
package com.garnolor.one.metadata.monitoring;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@Configuration(proxyBeanMethods = false)
public class MonitoringConfiguration {

    @Autowired
    public void bindThreadPoolTaskExecutorToRegistry(Optional<Map<String, ThreadPoolTaskExecutor>> executors, MeterRegistry registry) {
        // The map key is the bean name, which becomes the name the pool is monitored under.
        executors.ifPresent(e -> e.forEach((beanName, executor) -> MonitoringUtils.monitor(registry, executor, beanName)));
    }

    @Autowired
    public void bindThreadPoolTaskSchedulerToRegistry(Optional<Map<String, ThreadPoolTaskScheduler>> schedulers, MeterRegistry registry) {
        schedulers.ifPresent(s -> s.forEach((beanName, scheduler) -> MonitoringUtils.monitor(registry, scheduler, beanName)));
    }

}
