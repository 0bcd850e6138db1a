/*
 * Registers model-scoped configuration beans for one configured plugin during Spring's
 * bean-definition registry phase, and wraps each of them in a scoped proxy. The GroupConfiguration
 * bean is always registered and is typed by the plugin's config class. When the plugin is
 * single-group, a bean of the config class itself is registered before it. Each bean is built by a
 * supplier that fetches the IMmdModel bean and hands it to the ConfigFactory. That lookup happens
 * only when the scope creates an instance, not at registration.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.plugin.ConfiguredPluginInfo;

import java.beans.ConstructorProperties;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import org.springframework.aop.scope.ScopedProxyUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.core.ResolvableType;

public class PluginBeanPostProcessor implements BeanDefinitionRegistryPostProcessor {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PluginBeanPostProcessor.class);

    private final ConfiguredPluginInfo pluginInfo;
    private final ConfigFactory configFactory;

    @ConstructorProperties({"pluginInfo", "configFactory"})
    public PluginBeanPostProcessor(ConfiguredPluginInfo pluginInfo, ConfigFactory configFactory) {
        this.pluginInfo = pluginInfo;
        this.configFactory = configFactory;
    }

    @Override
    public void postProcessBeanDefinitionRegistry(@Nonnull BeanDefinitionRegistry registry) throws BeansException {
        // The two names share the config class name but differ in prefix (plugin id versus
        // GroupConfiguration's class name), so they never collide.
        if (pluginInfo.isSingleGroup()) registerDefaultConfigBean(registry);
        registerGroupConfigBean(registry);
    }

    /**
     * Nothing is changed after registration; all the work happens in
     * postProcessBeanDefinitionRegistry.
     */
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
    }

    private IMmdModel getModel(BeanDefinitionRegistry registry) {
        // Requires the registry to be a DefaultListableBeanFactory; any other registry type fails
        // here with ClassCastException.
        return ((DefaultListableBeanFactory) registry).getBean(IMmdModel.class);
    }

    private void registerGroupConfigBean(BeanDefinitionRegistry registry) {
        RootBeanDefinition beanDefinition = createGroupBeanDefinition(registry);
        // For example, config class com.x.MyConfig gives "<GroupConfiguration class
        // name>_com.x.MyConfig", and registerScopedProxy then appends "_scopedProxy".
        String beanName = GroupConfiguration.class.getName() + "_" + pluginInfo.getConfigClass().getName();
        registerScopedProxy(beanDefinition, beanName, registry);
    }

    private void registerDefaultConfigBean(BeanDefinitionRegistry registry) {
        AbstractBeanDefinition beanDefinition = createDefaultGroupBeanDefinition(registry, pluginInfo.getConfigClass());
        String beanName = pluginInfo.getPluginId() + "_" + pluginInfo.getConfigClass().getName();
        registerScopedProxy(beanDefinition, beanName, registry);
    }

    private RootBeanDefinition createGroupBeanDefinition(BeanDefinitionRegistry registry) {
        BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(GroupConfiguration.class);
        // A scope named "model" must be registered in the factory, or Spring cannot create the
        // bean. Non-lazy init requests eager creation.
        definitionBuilder.setScope("model");
        definitionBuilder.setLazyInit(false);
        RootBeanDefinition beanDefinition = (RootBeanDefinition) definitionBuilder.getBeanDefinition();
        beanDefinition.setInstanceSupplier(groupConfigurationSupplier(registry));
        // The generic target type lets injection points asking for GroupConfiguration<MyConfig>
        // match, even though the supplier is typed GroupConfiguration<?>.
        beanDefinition.setTargetType(ResolvableType.forClassWithGenerics(GroupConfiguration.class, pluginInfo.getConfigClass()));
        return beanDefinition;
    }

    private Supplier<GroupConfiguration<?>> groupConfigurationSupplier(BeanDefinitionRegistry registry) {
        // getModel is called inside the lambda, so the model is fetched again each time the scope
        // requests a new instance.
        return () -> configFactory.createGroupConfiguration(getModel(registry));
    }

    private <T> Supplier<T> defaultGroupConfigurationSupplier(BeanDefinitionRegistry registry) {
        return () -> configFactory.createDefaultConfiguration(getModel(registry));
    }

    private <T> AbstractBeanDefinition createDefaultGroupBeanDefinition(BeanDefinitionRegistry registry, Class<T> clazz) {
        // The config class becomes the bean class and the supplier becomes the instance source, so
        // the bean is typed by the config class.
        BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.genericBeanDefinition(clazz, defaultGroupConfigurationSupplier(registry));
        definitionBuilder.setScope("model");
        definitionBuilder.setLazyInit(false);
        return definitionBuilder.getBeanDefinition();
    }

    private void registerScopedProxy(BeanDefinition beanDefinition, String beanName, BeanDefinitionRegistry registry) {
        BeanDefinitionHolder beanDefinitionHolder = new BeanDefinitionHolder(beanDefinition, beanName);
        // With proxyTargetClass true, Spring builds a class-based proxy definition and registers
        // the real target under a separate scoped-target name. The proxy is then registered under
        // beanName plus "_scopedProxy".
        BeanDefinitionHolder scopedProxy = ScopedProxyUtils.createScopedProxy(beanDefinitionHolder, registry, true);
        registry.registerBeanDefinition(beanName + "_scopedProxy", scopedProxy.getBeanDefinition());
    }

}
