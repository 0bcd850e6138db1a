/*
 * Spring configuration whose package-level component scan picks up the trait registrar components
 * beside it.
 */
package com.garnolor.one.metadata.core.config.traits;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class CoreTraitConfiguration {
}
