/*
 * Binds event storage client settings under "garnolor.one.event.storage" and registers one
 * EventStorageClient bean definition per configured client name, for the backend and frontend
 * maps. registerBeanDefinitions binds the properties and hands each type's name-to-properties map
 * to registerClients. registerClients first builds clients for entries without an origin, then
 * registers entries with an origin so that they reuse the instance built for the name they point
 * at. Fully configured clients get their own ThreadPoolTaskExecutor and EventStorage, wrapped in
 * an EventStorageCachingBean; the rest become EmptyEventStorageClient instances. Each definition
 * carries a "type_name" qualifier and a supplier that returns the already built instance.
 */
package com.garnolor.one.event.storage;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.lib.threadutil.contextaware.AppContextAwareRunnable;
import com.garnolor.one.event.storage.EventStorageConfigurationProperties.EventStorageClientProperties;
import com.garnolor.one.event.storage.client.BackendEvent;
import com.garnolor.one.event.storage.client.EmptyEventStorageClient;
import com.garnolor.one.event.storage.client.Event;
import com.garnolor.one.event.storage.client.EventStorageClient;
import com.garnolor.one.event.storage.client.FrontendEvent;
import com.garnolor.one.event.storage.db.BackendDbLayerFactory;
import com.garnolor.one.event.storage.db.FrontendDbLayerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.support.AutowireCandidateQualifier;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.Ordered;
import org.springframework.core.convert.ConversionFailedException;
import org.springframework.core.env.StandardEnvironment;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.util.StringUtils;

/**
 * Spring bean registrar for autoconfiguration of {@link EventStorageClient}s.
 * <p>
 * For every part of event storage client configuration a thread pool task executor and an {@link EventStorage} are
 * created. Client instances are registered with qualifier.
 */
@Configuration
@AutoConfigureOrder(Ordered.HIGHEST_PRECEDENCE)
public class EventStorageClientBeanRegistrar implements ImportBeanDefinitionRegistrar {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(EventStorageClientBeanRegistrar.class);
    /**
     * These two values serve both as qualifier prefixes and as the selector for the storage
     * implementation in createEventStorageClientBean.
     */
    private static final String TYPE_BACKEND = "backend";
    private static final String TYPE_FRONTEND = "frontend";

    @Override
    public void registerBeanDefinitions(AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry) {
        // The registry is cast so that the environment bean can be fetched while definitions are
        // still being registered; a registry of any other class fails here with
        // ClassCastException.
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) registry;
        StandardEnvironment environment = beanFactory.getBean(StandardEnvironment.class);
        try {
            // Binding is done by hand at this stage; when no key under the prefix is present, a
            // freshly constructed properties object is used instead.
            EventStorageConfigurationProperties clientProperties = Binder.get(environment)
                                                                         .bind("garnolor.one.event.storage",
                                                                                 EventStorageConfigurationProperties.class)
                                                                         .orElse(new EventStorageConfigurationProperties());
            registerClients(TYPE_BACKEND, clientProperties.getBackend(), beanFactory);
            registerClients(TYPE_FRONTEND, clientProperties.getFrontend(), beanFactory);
        } catch (ConversionFailedException e) {
            // Only conversion failures are wrapped; other binding exceptions propagate unchanged.
            throw new BeanCreationException("Failed to autoconfigure event storage clients.", e);
        }
    }

    /**
     * Registers client beans for each client configuration part of type {@code type}.
     * @param type Event storage client type (backend / frontend)
     * @param propertiesByName Event storage client properties by client name
     * @param beanFactory Object factory
     */
    private static void registerClients(String type, Map<String, EventStorageClientProperties> propertiesByName, DefaultListableBeanFactory beanFactory) {
        // Keyed by client name, this map is filled entirely by the first pass before the second
        // pass reads it, so the order of the two streams matters.
        Map<String, EventStorageClient<? extends Event>> originClients = new HashMap<>();
        // First pass: each entry with create enabled and no origin gets its own client instance.
        propertiesByName.entrySet()
                        .stream()
                        .filter(e -> e.getValue().isCreate())
                        .filter(e -> StringUtils.isEmpty(e.getValue().getOrigin()))
                        .forEach(e -> {
                            String name = e.getKey();
                            EventStorageClientProperties properties = e.getValue();
                            EventStorageClient<? extends Event> clientBean;
                            // A real caching client is built only when JDBC URL, user and password
                            // are all present; otherwise an empty client is still registered under
                            // the same qualifier.
                            if (requiredPropertiesFilled(properties)) {
                                clientBean = createEventStorageClientBean(type, properties);
                            } else {
                                clientBean = new EmptyEventStorageClient<>(type, name, properties.getOrigin());
                            }
                            originClients.put(name, clientBean);
                            // The supplier always returns this one instance, so the bean factory
                            // never instantiates the interface itself.
                            Supplier<EventStorageClient<? extends Event>> supplier = () -> clientBean;
                            registerClient(type, name, beanFactory, supplier);
                        });
        // Second pass: entries with an origin share the instance built for that origin name.
        propertiesByName.entrySet()
                        .stream()
                        .filter(e -> e.getValue().isCreate())
                        .filter(e -> !StringUtils.isEmpty(e.getValue().getOrigin()))
                        .forEach(e -> {
                            String name = e.getKey();
                            String origin = e.getValue().getOrigin();
                            // If the origin was not built in the first pass (unknown, create
                            // disabled, or itself holding an origin), an empty client is created
                            // and stored under the origin key. For example, if a and b both name
                            // missing origin c, b receives the empty client created with a's name.
                            EventStorageClient<? extends Event> clientBean = originClients.computeIfAbsent(
                                    origin,
                                    k -> new EmptyEventStorageClient<>(type, name, origin)
                            );
                            // One instance can therefore back several bean names, so lifecycle
                            // callbacks may reach it more than once.
                            Supplier<EventStorageClient<? extends Event>> supplier = () -> clientBean;
                            registerClient(type, name, beanFactory, supplier);
                        });
    }

    /**
     * Null and empty strings both count as missing.
     */
    private static boolean requiredPropertiesFilled(EventStorageClientProperties properties) {
        return !StringUtils.isEmpty(properties.getJdbcUrl()) &&
                !StringUtils.isEmpty(properties.getUser()) &&
                !StringUtils.isEmpty(properties.getPassword());
    }

    private static void registerClient(
            String type, String name, DefaultListableBeanFactory beanFactory,
            Supplier<EventStorageClient<? extends Event>> clientSupplier
    ) {
        // For example, type "backend" and name "audit" give the qualifier "backend_audit" and the
        // bean name "backend_auditEventStorageClient"; the type prefix keeps backend and frontend
        // names of the same client apart.
        String qualifiedName = type + "_" + name;
        GenericBeanDefinition gbd = new GenericBeanDefinition();
        // The declared class is the interface; the actual object comes from the instance supplier.
        gbd.setBeanClass(EventStorageClient.class);
        gbd.addQualifier(new AutowireCandidateQualifier(Qualifier.class, qualifiedName));
        gbd.setInstanceSupplier(clientSupplier);
        String beanName = qualifiedName + "EventStorageClient";
        beanFactory.registerBeanDefinition(beanName, gbd);
        log.messageId("eventStorageClientBeanRegistered")
           .param("Qualifier", qualifiedName)
           .param("beanName", beanName)
           .debug();
    }

    /**
     * Creates an event storage client instance for configuration part of type {@code type} with {@code properties}
     * configuration.
     * @param type Event storage client type (backend / frontend)
     * @param properties Client instance properties
     * @return Created client instance
     */
    private static EventStorageCachingBean<? extends Event> createEventStorageClientBean(
            String type, EventStorageClientProperties properties
    ) {
        // Core and max sizes are both maxConnectionCount, which gives a fixed-size pool; extra
        // tasks wait in a queue of queueCapacity. The executor is not initialized here; its
        // afterPropertiesSet runs through the caching bean's lifecycle.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(properties.getMaxConnectionCount());
        executor.setMaxPoolSize(properties.getMaxConnectionCount());
        executor.setQueueCapacity(properties.getQueueCapacity());
        // Each submitted Runnable is wrapped in AppContextAwareRunnable before it runs.
        executor.setTaskDecorator(AppContextAwareRunnable::new);
        // The type picks both the db layer factory and the event class passed to EventStorage.
        if (TYPE_BACKEND.equals(type)) {
            EventStorage<BackendEvent> eventStorage = new EventStorage<>(
                    properties, executor, new BackendDbLayerFactory(), BackendEvent.class
            );
            return new EventStorageCachingBean<>(eventStorage, executor);
        } else if (TYPE_FRONTEND.equals(type)) {
            EventStorage<FrontendEvent> eventStorage = new EventStorage<>(
                    properties, executor, new FrontendDbLayerFactory(), FrontendEvent.class
            );
            return new EventStorageCachingBean<>(eventStorage, executor);
        } else {
            // registerClients is only called with the two constants, so this branch is reached
            // only if a new caller passes another type.
            throw new BeanCreationException("Failed to create event storage client for type: " + type);
        }
    }
}
