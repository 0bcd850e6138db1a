/*
 * Enables @Scheduled processing once the application level reaches AVAILABLE, and customizes the
 * task scheduler Spring Boot builds by passing it with the meter registry to
 * MonitoringUtils.monitor under the name "taskScheduler".
 */
package com.garnolor.one.metadata.application;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.monitoring.MonitoringUtils;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.plugin.AdditionalSpi;

import io.micrometer.core.instrument.MeterRegistry;

import org.springframework.boot.task.TaskSchedulerCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;

@Configuration
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
@EnableScheduling
@AdditionalSpi(beans = {SchedulingConfigurer.class, TaskScheduler.class})
public class ScheduleConfiguration {

    @Bean
    public TaskSchedulerCustomizer taskSchedulerCustomizer(MeterRegistry registry) {
        // Boot applies customizers through its scheduler builder, so a TaskScheduler created
        // without that builder does not get this monitoring.
        return taskScheduler -> MonitoringUtils.monitor(registry, taskScheduler, "taskScheduler");
    }

}
