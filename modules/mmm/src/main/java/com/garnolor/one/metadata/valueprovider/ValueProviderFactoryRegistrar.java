package com.garnolor.one.metadata.valueprovider;

import org.pf4j.ExtensionPoint;

/**
 * Extension that can register custom {@link ValueProviderFactory service value providers}.
 */
public interface ValueProviderFactoryRegistrar extends ExtensionPoint {

    /**
     * Register new {@link ValueProviderFactory service value providers}.
     * @param registry registry for custom providers
     */
    void registerValueProviderFactory(ConfigurableValueProviderFactoryRegistry registry);


    /**
     * Narrows the read-only registry for registrars, so extensions can add factories only during
     * registration and lookups stay available through the parent interface.
     */
    interface ConfigurableValueProviderFactoryRegistry extends ValueProviderFactoryRegistry {
        /**
         * Two overloads split factories by kind, scalar or reference, so each kind can be stored
         * and handled apart.
         */
        void registerValueProviderFactory(ScalarValueProviderFactory valueProviderFactory);
        void registerValueProviderFactory(ReferenceValueProviderFactory valueProviderFactory);
    }
}
