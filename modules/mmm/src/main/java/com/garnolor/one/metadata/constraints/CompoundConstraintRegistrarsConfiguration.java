/*
 * Declares the two beans behind compound constraint registration, each only when the application
 * level is at least MMD_MODEL. The registry bean carries ModelScope. The registrars bean gets
 * every CompoundConstraintRegistrar through an ObjectProvider.
 */
package com.garnolor.one.metadata.constraints;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class CompoundConstraintRegistrarsConfiguration {

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    CompoundConstraintRegistrars compoundConstraintRegistrars(ObjectProvider<CompoundConstraintRegistrar> compoundConstraintRegistrar) {
        // Inside a Configuration class, this call goes through Spring's configuration proxy, so it
        // yields the container-managed registry bean instead of a new object.
        return new CompoundConstraintRegistrars(compoundConstraintRegistrar, compoundConstraintRegistry());
    }

    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    @Bean
    CompoundConstraintRegistryImpl compoundConstraintRegistry() {
        return new CompoundConstraintRegistryImpl();
    }
}
