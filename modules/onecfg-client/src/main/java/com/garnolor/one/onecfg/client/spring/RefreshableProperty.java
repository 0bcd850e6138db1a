package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.core.PropertiesObservable;

import java.lang.reflect.ParameterizedType;
import java.util.Optional;

import org.springframework.core.env.ConfigurableEnvironment;

/**
 * Wrapper class for {@link org.springframework.core.env.Environment} property.
 * The property value is refreshed after changes in config server.
 *
 * @param <I> property value type
 */
public class RefreshableProperty<I> {

    private final String property;
    private final ConfigurableEnvironment environment;
    private final Class<I> valueType;

    /**
     * @param property    property identifier used in the application.yml file
     * @param environment application configurable environment
     */
    @SuppressWarnings("unchecked")
    public RefreshableProperty(String property, ConfigurableEnvironment environment) {
        this.property = property;
        this.environment = environment;
        // Works only for an anonymous or concrete subclass that fixes the type argument; a direct
        // new RefreshableProperty<>(...) has no parameterized superclass and the cast fails.
        this.valueType = (Class<I>) ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[0];
        // Marks this property as observed so config changes to it are accepted.
        PropertiesObservable.INSTANCE.observe(property, (name, val) -> true);
    }

    /**
     * @param property  property identifier used in the application.yml file
     * @param clazz     an explicit value type
     * @param environment application configurable environment
     */
    public RefreshableProperty(String property, Class<I> clazz, ConfigurableEnvironment environment) {
        this.property = property;
        this.environment = environment;
        this.valueType = clazz;
        PropertiesObservable.INSTANCE.observe(property, (name, val) -> true);
    }

    /**
     * Get property value of defined type
     *
     * @return Optional property value
     */
    public Optional<I> getValue() {
        // The value is read from the environment on every call, so refreshed sources are seen;
        // empty when unset.
        return Optional.ofNullable(environment.getProperty(property, valueType));
    }

}
