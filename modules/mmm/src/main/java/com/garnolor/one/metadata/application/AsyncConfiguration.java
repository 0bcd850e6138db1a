/*
 * Turns on Spring's @Async processing and declares TaskDecorator and AsyncConfigurer as bean types
 * in its AdditionalSpi annotation.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.one.plugin.AdditionalSpi;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.TaskDecorator;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;

@Configuration
@EnableAsync
@AdditionalSpi(beans = {TaskDecorator.class, AsyncConfigurer.class})
public class AsyncConfiguration {
}
