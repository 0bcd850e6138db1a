/*
 * Creates model scopes and keeps each one it creates, so that they can be initialized, refreshed
 * or destroyed together. All scopes share one read-write lock, and init and refresh hold its write
 * lock across every scope, so no bean lookup runs in between. When a scope is created from a
 * ConfigurableListableBeanFactory, the names of model-scoped beans explicitly marked non-lazy are
 * recorded. These beans are fetched again after init or refresh so they exist before other code
 * asks for them. A second call to init fails, because each scope rejects init once it is active.
 */
package com.garnolor.one.metadata.scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;

@Slf4j
public class ModelScopeFactoryImpl implements ModelScopeFactory {
    /**
     * Every scope created here, in creation order; init and refresh visit them in this order.
     */
    private final List<ModelScopeWrapper> scopes = new ArrayList<>();
    /**
     * Passed to every created scope, so holding the write lock here also blocks bean lookups in
     * all scopes from other threads.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public ModelScopeImpl create(String name, BeanFactory beanFactory) {
        ModelScopeImpl modelScope = new ModelScopeImpl(name, lock);
        List<String> eagerBeanNames = Collections.emptyList();
        // Other bean factory types cannot list their bean definitions, so their scope gets no
        // eager beans.
        if (beanFactory instanceof ConfigurableListableBeanFactory) {
            eagerBeanNames = getEagerModelBeans((ConfigurableListableBeanFactory) beanFactory);
        }
        ModelScopeWrapper modelScopeWrapper = new ModelScopeWrapper(modelScope, beanFactory, eagerBeanNames);
        scopes.add(modelScopeWrapper);
        return modelScope;
    }

    private List<String> getEagerModelBeans(ConfigurableListableBeanFactory beanFactory) {
        return Arrays.stream(beanFactory.getBeanDefinitionNames()).filter(beanName -> {
            final BeanDefinition beanDefinition = beanFactory.getBeanDefinition(beanName);

            if (!"model".equals(beanDefinition.getScope())) {
                return false;
            }

            if (beanDefinition instanceof AbstractBeanDefinition) {
                final Boolean lazyInit = ((AbstractBeanDefinition) beanDefinition).getLazyInit();

                // getLazyInit returns null when lazy-init was never set, so only an explicit false
                // counts; a bean with the default setting is left to be created on first use.
                return lazyInit != null && !lazyInit;
            } else {
                return false;
            }
        }).collect(Collectors.toList());
    }

    /**
     * Only the first scope with a matching name is destroyed, and its wrapper stays in the list;
     * an unknown name does nothing.
     */
    public void destroy(String name) {
        scopes.stream()
                .filter(modelScopeWrapper -> modelScopeWrapper.getModelScope().getScopeName().equals(name))
                .findFirst()
                .ifPresent(ModelScopeWrapper::destroy);
    }

    /**
     * Init phase supposed to be called once during application bootstrap
     */
    void init() {
        try {
            lock.writeLock().lock();
            log.info("Initializing model scope.");
            for (ModelScopeWrapper modelScopeWrapper : scopes) {
                modelScopeWrapper.init();
            }
            // Eager beans are created in a second pass, after every scope is active, so an eager
            // bean that depends on a bean in another scope does not hit that scope's inactive
            // check.
            for (ModelScopeWrapper modelScopeWrapper : scopes) {
                modelScopeWrapper.createEagerBeans();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Refresh phase is supposed to be called during the model refresh
     */
    void refresh() {
        try {
            lock.writeLock().lock();
            log.info("Refreshing model scope.");
            // Every scope drops its beans and runs their destruction callbacks before any eager
            // bean is rebuilt.
            for (ModelScopeWrapper modelScopeWrapper : scopes) {
                modelScopeWrapper.refresh();
            }
            for (ModelScopeWrapper modelScopeWrapper : scopes) {
                modelScopeWrapper.createEagerBeans();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Data
    @AllArgsConstructor
    private static final class ModelScopeWrapper {
        private final ModelScopeImpl modelScope;
        private final BeanFactory beanFactory;
        private final Collection<String> eagerBeanNames;

        void init() {
            modelScope.init();
        }

        void refresh() {
            modelScope.refresh();
        }

        void destroy() {
            modelScope.destroy();
        }

        void createEagerBeans() {
            for (String eagerBeanName : eagerBeanNames) {
                // The bean is fetched only for its side effect, because the scope's get creates
                // and caches it.
                beanFactory.getBean(eagerBeanName);
            }
        }
    }
}
