/*
 * Holds the current PlatformConfigProperties and answers lookups over its deployments and local
 * file systems. When EnvironmentUpdater publishes ConfigServicePropertySourceRefreshedEvent, every
 * singleton bean of that type is destroyed and a new one is fetched from the bean factory. The new
 * bean is bound again from the refreshed environment. The constructor registers an observer for
 * all property names under "garnolor.one.platform".
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.core.PropertiesObservable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.event.EventListener;

public class PlatformConfigPropertiesHolder {

    private final DefaultListableBeanFactory factory;
    /**
     * Replaced on each refresh event. Queries read whichever instance is current when they run.
     */
    private PlatformConfigProperties platformConfigProperties;

    public PlatformConfigPropertiesHolder(DefaultListableBeanFactory factory, PlatformConfigProperties platformConfigProperties) {
        this.factory = factory;
        this.platformConfigProperties = platformConfigProperties;
        // Registers interest in every property under "garnolor.one.platform", with a handler that
        // accepts every change.
        PropertiesObservable.INSTANCE.observe(propertyName -> propertyName.startsWith("garnolor.one.platform"), (name, val) -> true);
    }

    public Collection<PlatformConfigProperties.DeploymentProperties> getDeploymentProperties() {
        // Returns the values view of the current instance's map, so it does not follow a later
        // refresh.
        return platformConfigProperties.getDeployments().values();
    }

    public Optional<PlatformConfigProperties.DeploymentProperties> getDeploymentPropertiesByUri(String uri) {
        // The deployments map is keyed by URI, so this is a direct lookup. An unknown URI gives an
        // empty Optional.
        return Optional.ofNullable(platformConfigProperties.getDeployments().get(uri));
    }

    public Set<PlatformConfigProperties.DeploymentProperties> getDeploymentPropertiesByModule(String module) {
        // The deployment's module is compared by equals, so a deployment with a null module throws
        // NullPointerException here.
        return getDeploymentProperties(d -> d.getModule().equals(module));
    }

    public Set<PlatformConfigProperties.DeploymentProperties> getDeploymentPropertiesByEnvironment(String environment) {
        return getDeploymentProperties(d -> d.getEnvironment().equals(environment));
    }

    public Set<PlatformConfigProperties.DeploymentProperties> getDeploymentPropertiesByEnvironmentAndModule(String environment, String module) {
        return getDeploymentProperties(d -> d.getEnvironment().equals(environment) && d.getModule().equals(module));
    }

    public Set<PlatformConfigProperties.DeploymentProperties> getDeploymentProperties(Predicate<PlatformConfigProperties.DeploymentProperties> condition) {
        // Collecting into a Set drops duplicate deployments, as judged by their equals, and keeps
        // no order.
        return platformConfigProperties.getDeployments().values().stream()
                .filter(condition)
                .collect(Collectors.toSet());
    }

    public Set<String> getLocalFileSystemEnvironments() {
        // The environment names are the keys of the local file system URI map.
        return platformConfigProperties.getLocalFileSystemsUris().keySet();
    }

    public List<LocalFileSystems> getLocalFileSystems() {
        // Returns an unmodifiable copy, so callers keep a stable snapshot across refreshes.
        return List.copyOf(platformConfigProperties.getLocalFileSystems());
    }

    public Optional<LocalFileSystems> findLocalFileSystem(String environment, String uri) {
        // Returns the first match in list order when several entries share the same environment
        // and URI.
        return platformConfigProperties.getLocalFileSystems().stream()
                .filter(s -> s.getEnvironment().equals(environment) && s.getUri().equals(uri))
                .findFirst();
    }

    @EventListener
    public void onConfigChangedEvent(ConfigServicePropertySourceRefreshedEvent event) {
        // Destroying the singletons first forces getBean to create and bind a new instance rather
        // than return the cached one.
        Arrays.stream(factory.getBeanNamesForType(PlatformConfigProperties.class)).forEach(factory::destroySingleton);
        platformConfigProperties = factory.getBean(PlatformConfigProperties.class);
    }

    @Override
    public String toString() {
        return "PlatformConfigProperties{" +
                "platformConfigProperties=" + platformConfigProperties +
                '}';
    }

}
