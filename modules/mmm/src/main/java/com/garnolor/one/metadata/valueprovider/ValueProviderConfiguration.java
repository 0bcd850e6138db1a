/*
 * Declares a registrar bean that adds the built-in factories: "sameParent" and an enum-based
 * factory named "systemPropertiesTypesProvider" over SqlSelectColumnPlaceholderEnum.
 * @ComponentScan picks up the package's other components.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.mmd.config.SqlSelectColumnPlaceholderEnum;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class ValueProviderConfiguration {

    @Bean
    ValueProviderFactoryRegistrar defaultValueProviders() {
        // The lambda runs only when the registry calls each registrar during startup, not when the
        // bean is created.
        return registry -> {
            registry.registerValueProviderFactory(new SameParentReferenceValueProviderFactory());
            registry.registerValueProviderFactory(
                    new EnumValueProviderFactory("systemPropertiesTypesProvider", SqlSelectColumnPlaceholderEnum.class));
        };
    }
}
