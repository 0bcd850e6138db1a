// Stand-in for the maker's security utilities for Spring (com.garnolor.lib.securityutil.spring.encryption): a
// placeholder configurer that wraps the environment's enumerable property sources, so that values encrypted by the
// string encryption engine ("ENC(...)") are read decrypted, by placeholders and by the environment alike.
package com.garnolor.lib.securityutil.spring.encryption;

import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringEncryptionEngine;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;

public class EncryptionAwarePropertySourcesPlaceholderConfigurer extends PropertySourcesPlaceholderConfigurer {

    private final StringEncryptionEngine engine;
    private ConfigurableEnvironment environment;

    public EncryptionAwarePropertySourcesPlaceholderConfigurer(StringEncryptionEngine engine) {
        this.engine = engine;
    }

    @Override
    public void setEnvironment(Environment environment) {
        super.setEnvironment(environment);
        this.environment = (ConfigurableEnvironment) environment;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        if (environment != null) {
            MutablePropertySources sources = environment.getPropertySources();
            for (PropertySource<?> source : sources) {
                if (source instanceof EnumerablePropertySource && !(source instanceof EncryptionAwareEnumerablePropertySource)) {
                    sources.replace(source.getName(), new EncryptionAwareEnumerablePropertySource<>((EnumerablePropertySource<?>) source, engine));
                }
            }
        }
        super.postProcessBeanFactory(beanFactory);
    }

    /**
     * Reads through to its delegate and decrypts the encrypted string values.
     */
    public static class EncryptionAwareEnumerablePropertySource<T> extends EnumerablePropertySource<T> {

        private final EnumerablePropertySource<T> delegate;
        private final StringEncryptionEngine engine;

        public EncryptionAwareEnumerablePropertySource(EnumerablePropertySource<T> delegate, StringEncryptionEngine engine) {
            super(delegate.getName(), delegate.getSource());
            this.delegate = delegate;
            this.engine = engine;
        }

        public EnumerablePropertySource<T> getDelegate() {
            return delegate;
        }

        @Override
        public String[] getPropertyNames() {
            return delegate.getPropertyNames();
        }

        @Override
        public Object getProperty(String name) {
            Object value = delegate.getProperty(name);
            if (value instanceof String && engine.isEncrypted((String) value)) {
                return engine.decrypt((String) value);
            }
            return value;
        }
    }
}
