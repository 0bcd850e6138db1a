/*
 * Holds value provider factories by name and is filled once, on ApplicationStartedEvent. A
 * temporary configurable registry is handed to every ValueProviderFactoryRegistrar bean, which
 * registers its factories into it. That registry's map then becomes this registry's map. Until
 * that happens, every lookup fails through checkState.
 */
package com.garnolor.one.metadata.valueprovider;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ValueProviderFactoryRegistryImpl implements ValueProviderFactoryRegistry {

    private final ObjectProvider<ValueProviderFactoryRegistrar> registrars;
    private final ImplicitReferenceValueProviderFactory implicitReferenceValueProviderFactory;

    /**
     * Null marks the state before startup initialization. The field is replaced by assignment,
     * never filled in place.
     */
    private Map<String, ValueProviderFactory<?>> factories = null;

    @Override
    public boolean containsValueProviderFactory(String name) {
        checkState();
        return factories.containsKey(name);
    }

    @Override
    public ValueProviderFactory<?> getValueProviderFactory(String name) {
        checkState();
        // An unregistered name yields null from the map.
        return factories.get(name);
    }

    @Override
    public ImplicitReferenceValueProviderFactory getImplicitReferenceValueProviderFactory() {
        checkState();
        // The field is set at construction, yet access is still gated so callers see a consistent
        // startup rule.
        return this.implicitReferenceValueProviderFactory;
    }

    private void checkState() {
        if (factories == null) {
            throw new IllegalStateException("Value providers are available after all plugins have been initialized.");
        }
    }

    /**
     * Init factories when application is almost ready
     */
    @Order(15)
    @EventListener(ApplicationStartedEvent.class)
    void initValueProviderFactories() {
        // The implicit factory is passed along so registrars can reach it while registering.
        var configurableValueProviderFactoryRegistry = new ConfigurableValueProviderFactoryRegistryImpl(implicitReferenceValueProviderFactory);
        // final registry configuration is determined by registered plugins
        registrars.stream().forEach(r -> r.registerValueProviderFactory(configurableValueProviderFactoryRegistry));
        // Assigned only after every registrar has run, so if one throws, the field stays null and
        // lookups keep failing.
        factories = configurableValueProviderFactoryRegistry.factories;
    }

    @RequiredArgsConstructor
    private static class ConfigurableValueProviderFactoryRegistryImpl implements ValueProviderFactoryRegistrar.ConfigurableValueProviderFactoryRegistry {

        private final ImplicitReferenceValueProviderFactory implicitReferenceValueProviderFactory;
        private final Map<String, ValueProviderFactory<?>> factories = new HashMap<>();

        @Override
        public boolean containsValueProviderFactory(String name) {
            // Registrars see only factories registered earlier in the same pass, since registrar
            // order decides map contents.
            return factories.containsKey(name);
        }

        @Override
        public void registerValueProviderFactory(ScalarValueProviderFactory valueProviderFactory) {
            // Registering a second factory under the same name replaces the first, as HashMap.put
            // overwrites.
            factories.put(valueProviderFactory.getName(), valueProviderFactory);
        }

        @Override
        public void registerValueProviderFactory(ReferenceValueProviderFactory valueProviderFactory) {
            factories.put(valueProviderFactory.getName(), valueProviderFactory);
        }

        @Override
        public ValueProviderFactory<?> getValueProviderFactory(String name) {
            return factories.get(name);
        }

        @Override
        public ImplicitReferenceValueProviderFactory getImplicitReferenceValueProviderFactory() {
            return implicitReferenceValueProviderFactory;
        }
    }

}
