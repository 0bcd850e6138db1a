/*
 * Spring configuration, active from the MMD_MODEL application level up, that builds the shared
 * compound trait registry and the CompoundTraitRegistrars bean that fills it from all
 * CompoundTraitRegistrar beans.
 */
package com.garnolor.one.metadata.traits;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration for finding and providing compound trait registries.
 */
@ComponentScan
@Configuration
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class CompoundTraitRegistrarsConfiguration {

    @Bean
    CompoundTraitRegistrars compoundTraitRegistrars(ObjectProvider<CompoundTraitRegistrar> traitRegistrars) {
        // Inside a @Configuration class this call goes through Spring's bean lookup, so the
        // registrars get the container-managed registry bean and not a separate unmanaged
        // instance.
        return new CompoundTraitRegistrars(traitRegistrars, compoundTraitRegistry());
    }

    /**
     * The registry and its initialized flag live in ModelScope, so collection happens once per
     * instance of that scope.
     */
    @Bean
    @ModelScope
    CompoundTraitRegistryImpl compoundTraitRegistry() {
        return new CompoundTraitRegistryImpl();
    }

}
