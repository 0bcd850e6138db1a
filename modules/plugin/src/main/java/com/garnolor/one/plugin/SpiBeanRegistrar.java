package com.garnolor.one.plugin;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.Setter;
import lombok.Singular;
import lombok.extern.slf4j.Slf4j;
import org.pf4j.Extension;
import org.pf4j.PluginDependency;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.AutowireCandidateQualifier;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.core.type.MethodMetadata;

/**
 * Bean sharing and propagation component of the plugin system:
 * <ul>
 * <li> encapsulates the spi-bean logic applied to plugins which are spring beans
 * <li> propagates spi-beans in both up and down directions in the plugin dependency graph
 * <li> filters out plugin-internal beans from being spi-beans or injected or propagated:
 * see {@link PluginUtils#belongsToCore} and {@link PluginUtils#belongsToPlugin}
 * <li> understand and handle {@link Spi} and {@link Extension} beans
 * </ul>
 * It is called with certain plugin's bean factory
 * that it can inspect, modify and enrich to modify plugin's behavior.
 */
@Slf4j
public class SpiBeanRegistrar {

	/**
	 * Direction in which a bean should be shared:
	 * down to all the dependants, up to all the dependees or both up- and down-stream.
	 */
	public enum ShareDirection {
		NONE(false, false) {
			@Override
			public ShareDirection and(final ShareDirection other) {
				return other;
			}
		},
		UP(true, false) {
			@Override
			public ShareDirection and(final ShareDirection other) {
				return (other == this) ? this : ShareDirection.BOTH;
			}
		},
		DOWN(false, true) {
			@Override
			public ShareDirection and(final ShareDirection other) {
				return (other == this) ? this : ShareDirection.BOTH;
			}
		},
		BOTH(true, true) {
			@Override
			public ShareDirection and(final ShareDirection other) {
				return this;
			}
		};

		public abstract ShareDirection and(final ShareDirection other);

		private final boolean up;
		private final boolean down;

		public boolean isUp() {
			return up;
		}

		public boolean isDown() {
			return down;
		}

		ShareDirection(boolean up, boolean down) {
			this.up = up;
			this.down = down;
		}
	}

	/**
	 * Bean which is being shared.
	 */
	@Data
	@Builder
	private static final class PerBean {
		/**
		 * Bean name.
		 */
		private final String name;
		/**
		 * Shared bean name.
		 */
		private final String sharedAsName;
		/**
		 * Bean itself, needs to be preserved in its singleton form.
		 */
		private final Object bean;
		/**
		 * Direction in which this bean should be shared.
		 */
		private final ShareDirection shareDirection;
		/**
		 * Its {@link AutowireCandidateQualifier}s.
		 */
		@Singular
		private final Set<AutowireCandidateQualifier> qualifiers;
	}

	/**
	 * Per-plugin state: plugin's bean factory, "reachable" plugins that this one uses (core and plugin deps) and
	 * spi beans.
	 */
	@Data
	private static final class PerPlugin {
		/**
		 * Plugin's id.
		 */
		private final String id;
		/**
		 * Bean factory of the plugin.
		 */
		private final DefaultListableBeanFactory beanFactory;
		/**
		 * The set of reachable plugins that this plugin uses (i.e. all its dependencies, including the core).
		 * Used to propagate spis.
		 */
		private final List<PerPlugin> reachablePlugins;
		/**
		 * The spi beans shared by the plugin, keyed by bean name.
		 */
		private final Map<String, PerBean> sharedBeans = new HashMap<>();
		/**
		 * Additional spi bean classes provided by the plugin and declared explicitly (rather than by {@link Spi}).
		 */
		private final Set<Class<?>> additionalSpiBeanClasses = new HashSet<>();
		/**
		 * Additional spi event classes provided by the plugin and declared explicitly (rather than by {@link Spi}).
		 */
		private final Set<Class<?>> additionalSpiEventClasses = new HashSet<>();
		/**
		 * Listener used to propagate events of plugin's own class up to the eventMulticaster of the dependencies.
		 */
		@Setter(AccessLevel.NONE)
		private ApplicationListener<?> propagationListener;

		/**
		 * A null id marks the core, which gets the core prefix rather than a plugin prefix.
		 */
		private String prefix(final String name) {
			return (id == null) ? PluginUtils.prefixCoreName(name) : PluginUtils.prefixPluginName(id, name);
		}

		private String name(final String pluginId) {
			return (pluginId == null) ? "core" : ("plugin " + pluginId);
		}

		/**
		 * Shares a bean under explicitly provided, rather than automatically generated name.
		 *
		 * @param name      bean name
		 * @param bean      bean itself
		 * @param direction the direction in which to share it
		 */
		void shareBean(final String name, final Object bean, final ShareDirection direction) {
			final PerBean perBean = PerBean.builder()
					.name(name)
					.sharedAsName(prefix(name))
					.bean(bean)
					.shareDirection(direction)
					.build();
			shareBean(perBean);
		}

		/**
		 * Common shared bean handling.
		 *
		 * @param perBean shared bean
		 */
		void shareBean(final PerBean perBean) {
			// Keyed by the unprefixed name, so sharing the same name again replaces the earlier
			// entry. Down-shared beans only go into this map. Dependants pick them up in seed, so
			// a dependant seeded before this call will not see them.
			sharedBeans.put(perBean.getName(), perBean);

			if (!perBean.getShareDirection().isUp()) {
				return;
			}

			final BeanDefinition beanDefinition = createBeanDefinition(perBean);

			for (final PerPlugin reachablePlugin : reachablePlugins) {
				if (reachablePlugin.getBeanFactory() == null) {
					continue;
				}
				log.debug("Sharing bean {} as {} from {} to {}",
						perBean.getName(),
						perBean.getSharedAsName(),
						name(id),
						name(reachablePlugin.getId()));
				// The definition is registered before the singleton. In
				// DefaultListableBeanFactory, registering a definition under a name clears any
				// singleton already held for it. One definition object serves every reachable
				// factory.
				reachablePlugin.getBeanFactory().registerBeanDefinition(perBean.getSharedAsName(),
						beanDefinition);
				reachablePlugin.getBeanFactory().registerSingleton(perBean.getSharedAsName(),
						perBean.getBean());
			}
		}

		/**
		 * Create bean definition for the given bean.
		 * Most notably, this sets a dummy {@link BeanDefinition#getFactoryMethodName} to keep
		 * ConfigurationClassPostProcessor from processing the shared bean.
		 *
		 * @param perBean shared bean
		 * @return bean definition for the bean itself
		 */
		private BeanDefinition createBeanDefinition(final PerBean perBean) {
			final GenericBeanDefinition gbd = new GenericBeanDefinition();
			// Uses the runtime class of the instance, not the declared type of the original
			// definition.
			gbd.setBeanClass(perBean.getBean().getClass());
			gbd.setFactoryMethodName("DUMMY-FACTORY-NAME-DISABLING-ConfigurationClassPostProcessor");
			perBean.getQualifiers().forEach(gbd::addQualifier);
			// The supplier hands back the same object, so every factory that receives the bean
			// shares this one instance and never creates a new one.
			gbd.setInstanceSupplier(perBean::getBean);
			return gbd;
		}

		/**
		 * Share all spi beans that have been created within this plugins' scope.
		 */
		void shareBeans() {
			if (beanFactory == null) {
				throw new UnsupportedOperationException("Only for bean-factory based plugins.");
			}
			Arrays.stream(beanFactory.getBeanDefinitionNames())
					// only singletons
					.filter(beanFactory::isSingleton)
					// only non-plugin beans
					.filter(bn -> !PluginUtils.belongsToCore(bn) &&
							!PluginUtils.belongsToPlugin(bn))
					// calculate share strategy or none to share nothing
					.map(bn -> {
						ShareDirection direction = ShareDirection.NONE;
						// Spi, or one of the additional spi bean classes, shares down to
						// dependants. Extension beans and SpringPlugin beans share up to
						// dependencies. A bean matching both gets BOTH.
						if (isBeanAnnotatedWith(bn, Spi.class, additionalSpiBeanClasses)) {
							direction = direction.and(ShareDirection.DOWN);
						}
						if (isBeanAnnotatedWith(bn, Extension.class, Collections.emptySet())) {
							direction = direction.and(ShareDirection.UP);
						}
						if (beanFactory.isTypeMatch(bn, SpringPlugin.class)) {
							direction = direction.and(ShareDirection.UP);
						}

						if (direction == ShareDirection.NONE) {
							return null;
						}

						return PerBean.builder()
								.name(bn)
								.sharedAsName(prefix(bn))
								.bean(beanFactory.getBean(bn))
								.shareDirection(direction)
								.qualifiers(getQualifiers(beanFactory.getBeanDefinition(bn)))
								.build();
					})
					// remove no-sharable beans
					.filter(Objects::nonNull)
					.forEach(this::shareBean);
		}

		private Set<AutowireCandidateQualifier> getQualifiers(final BeanDefinition beanDefinition) {
			// Only AbstractBeanDefinition exposes qualifiers. Other definitions are shared without
			// any.
			if (beanDefinition instanceof AbstractBeanDefinition) {
				return ((AbstractBeanDefinition) beanDefinition).getQualifiers();
			}
			return Collections.emptySet();
		}

		private <A extends Annotation> boolean isBeanAnnotatedWith(
				final String beanName,
				final Class<A> annotation,
				final Set<Class<?>> additionalBeanClasses) {
			if (beanFactory.findAnnotationOnBean(beanName, annotation) != null) {
				log.trace("Sharing {} because it is annotated with {}", beanName, annotation);
				return true;
			}

			// Covers beans declared by an annotated factory method, where the annotation sits on
			// the method, not on the class.
			final BeanDefinition beanDefinition = beanFactory.getBeanDefinition(beanName);
			if (beanDefinition instanceof AnnotatedBeanDefinition) {
				final MethodMetadata factoryMethodMetadata = ((AnnotatedBeanDefinition) beanDefinition).getFactoryMethodMetadata();
				// the factoryMethodMetadata is null for beans without a factory method
				if (factoryMethodMetadata != null && factoryMethodMetadata.isAnnotated(annotation.getCanonicalName())) {
					log.trace("Sharing {} because its factory method {} is annotated with {}",
							beanName,
							factoryMethodMetadata.getMethodName(),
							annotation);
					return true;
				}
			}

			// Checked against the live instance, so getBean may create it. With an empty set no
			// bean is fetched.
			final Optional<Class<?>> additionalBeanClass = additionalBeanClasses.stream()
					.filter(c -> c.isInstance(beanFactory.getBean(beanName)))
					.findAny();
			if (additionalBeanClass.isPresent()) {
				log.trace("Sharing {} because it is registered as an additional bean class {} making it equivalent to annotated with {}",
						beanName,
						additionalBeanClass.get(),
						annotation);
				return true;
			}

			return false;
		}

		/**
		 * Similar to +isBeanAnnotatedWith+ but handling plain objects rather than named beans.
		 *
		 * @param obj               object to test
		 * @param annotation        types of annotation to be checked
		 * @param additionalClasses classes treated as if annotated
		 * @param <A>               annotation type
		 * @return true if object has the annotation
		 */
		private <A extends Annotation> boolean isObjectAnnotatedWith(
				final Object obj,
				final Class<A> annotation,
				final Set<Class<?>> additionalClasses) {
			// Looks only at the object's class: interface annotations are not seen, and superclass
			// annotations only count if the annotation type is @Inherited.
			if (obj.getClass().isAnnotationPresent(annotation)) {
				return true;
			}

			final Optional<Class<?>> additionalObjectClass = additionalClasses.stream()
					.filter(c -> c.isInstance(obj))
					.findAny();
			return additionalObjectClass.isPresent();
		}

		/**
		 * Unsharing spi-bean name: removing its definition from all dependencies if shared up.
		 *
		 * @param name bean name to remove
		 */
		void unshareBean(final String name) {
			// The name must be one this plugin shared. For any other name, remove returns null and
			// the next line fails.
			final PerBean perBean = sharedBeans.remove(name);

			// Down-shared beans were never pushed anywhere by this plugin. Dependants keep them
			// until they unseed.
			if (!perBean.getShareDirection().isUp()) {
				return;
			}

			for (final PerPlugin reachablePlugin : reachablePlugins) {
				if (reachablePlugin.getBeanFactory() == null) {
					continue;
				}
				log.debug("Unsharing bean {} as {} from {} to {}",
						perBean.getName(),
						perBean.getSharedAsName(),
						name(id),
						name(reachablePlugin.getId()));
				reachablePlugin.getBeanFactory().removeBeanDefinition(perBean.getSharedAsName());
			}
		}

		/**
		 * Unshare all the spi beans: remove their definitions from all the dependencies.
		 */
		void unshareBeans() {
			// copy the keys because unshareBean removes from sharedBeans
			new HashSet<>(sharedBeans.keySet()).forEach(this::unshareBean);
		}

		/**
		 * Seed beans from all reachable dependencies.
		 * Will register bean definitions and singletons for beans shared down by dependencies.
		 */
		void seed() {
			// Plugins without a bean factory are skipped silently here, unlike shareBeans, which
			// throws.
			if (beanFactory == null) {
				return;
			}

			reachablePlugins.stream()
					.flatMap(rp -> rp.getSharedBeans().values().stream())
					.filter(b -> b.getShareDirection().isDown())
					.forEach(b -> {
						log.debug("Seeding bean {} as {} to {}", b.getName(), b.getSharedAsName(), name(id));
						final BeanDefinition beanDefinition = createBeanDefinition(b);
						beanFactory.registerBeanDefinition(b.getSharedAsName(),
								beanDefinition);
						beanFactory.registerSingleton(b.getSharedAsName(),
								b.getBean());
					});

			seedEvents();
		}

		private void seedEvents() {
			// Without this plugin's own EventMulticaster no propagation listener is created, and
			// unseedEvents then does nothing.
			final EventMulticaster eventMulticaster = beanFactory.getBeanProvider(EventMulticaster.class).getIfAvailable();

			if (eventMulticaster == null) {
				return;
			}

			propagationListener = new ApplicationListener<ApplicationEvent>() {

				// Only positive answers are cached, so event classes registered later still count
				// for types rejected before. The concurrent set allows events published from
				// several threads.
				private final Set<Class<?>> knownEventTypes = ConcurrentHashMap.newKeySet();

				@Override
				public void onApplicationEvent(final ApplicationEvent event) {
					if (isSpiEvent(event)) {
						// Spi events seen by a dependency's multicaster are re-published through
						// this plugin's own multicaster.
						eventMulticaster.multicastOwnEvent(event);
					}
				}

				private boolean isSpiEvent(final ApplicationEvent event) {
					final Class<? extends ApplicationEvent> eventType = event.getClass();
					if (knownEventTypes.contains(eventType)) {
						return true;
					}

					if (isObjectAnnotatedWith(event, Spi.class, additionalSpiEventClasses)) {
						knownEventTypes.add(eventType);
						return true;
					}

					return false;
				}
			};

			reachablePlugins.stream()
					.filter(pp -> pp.getBeanFactory() != null)
					.forEach(pp -> {
						log.debug("Seeding {}'s propagation event listener to {}", name(id), name(pp.getId()));
						// Looks up the multicaster under Spring's standard bean name in each
						// dependency's factory.
						final ApplicationEventMulticaster depMulticaster = pp.getBeanFactory().getBean("applicationEventMulticaster", ApplicationEventMulticaster.class);
						// A plugin-aware multicaster keeps the listener in its own plugin-listener
						// set. Removal in unseedEvents must use the same branch.
						if (depMulticaster instanceof EventMulticaster) {
							((EventMulticaster) depMulticaster).addPluginListener(propagationListener);
						} else {
							depMulticaster.addApplicationListener(propagationListener);
						}
					});
		}

		/**
		 * Unseed plugins: remove all the spi-bean definitions that have been sourced from
		 * the reachable dependencies.
		 */
		void unseed() {
			if (beanFactory == null) {
				return;
			}

			// Removes only definitions for beans the dependencies still share down at this moment.
			reachablePlugins.stream()
					.flatMap(rp -> rp.getSharedBeans().values().stream())
					.filter(b -> b.getShareDirection().isDown())
					.forEach(b -> {
						log.debug("Unseeding bean {} as {} to {}", b.getName(), b.getSharedAsName(), name(id));
						beanFactory.removeBeanDefinition(b.getSharedAsName());
					});

			unseedEvents();
		}

		private void unseedEvents() {
			// Null when seedEvents never ran or found no EventMulticaster. The field is not
			// cleared after removal.
			if (propagationListener == null) {
				return;
			}
			reachablePlugins.stream()
					.filter(pp -> pp.getBeanFactory() != null)
					.forEach(pp -> {
						log.debug("Unseeding {}'s propagation event listener from {}", name(id), name(pp.getId()));
						final ApplicationEventMulticaster depMulticaster = pp.getBeanFactory().getBean("applicationEventMulticaster", ApplicationEventMulticaster.class);
						if (depMulticaster instanceof EventMulticaster) {
							((EventMulticaster) depMulticaster).removePluginListener(propagationListener);
						} else {
							depMulticaster.removeApplicationListener(propagationListener);
						}
					});
		}

		/**
		 * Register additional spi bean that was explicitly registered into the plugins' spring context.
		 *
		 * @param clazz spi bean class, explicitly annotated or impl or inherited-from
		 */
		void registerAdditionalSpiBean(final Class<?> clazz) {
			log.debug("Registered additional Spi bean class {}", clazz);
			additionalSpiBeanClasses.add(clazz);
		}

		/**
		 * Register additional spi event class that was explicitly declared in the plugins' spring context.
		 *
		 * @param clazz spi event class, explicitly annotated or impl or inherited-from
		 */
		void registerAdditionalSpiEvent(final Class<?> clazz) {
			log.debug("Registered additional Spi event class {}", clazz);
			additionalSpiEventClasses.add(clazz);
		}

		/**
		 * Register additional spis using special {@link AdditionalSpi} annotation on spi-beans.
		 */
		void registerAdditionalSpi() {
			// Must run before shareBeans, which reads the additional classes when it evaluates
			// each bean.
			if (beanFactory == null) {
				throw new UnsupportedOperationException("Only for bean-factory based plugins.");
			}

			for (final String beanName : beanFactory.getBeanNamesForAnnotation(AdditionalSpi.class)) {
				final AdditionalSpi additionalSpi = beanFactory.findAnnotationOnBean(beanName, AdditionalSpi.class);
				if (additionalSpi != null) {
					for (final Class<?> clazz : additionalSpi.classes()) {
						registerAdditionalSpiBean(clazz);
					}
					// Classes listed under classes and under beans are treated alike, both as spi
					// bean classes.
					for (final Class<?> clazz : additionalSpi.beans()) {
						registerAdditionalSpiBean(clazz);
					}
					for (final Class<?> clazz : additionalSpi.events()) {
						registerAdditionalSpiEvent(clazz);
					}
				}
			}
		}
	}

	private final SpringPluginManager pluginManager;
	/**
	 * Map of per-plugin internal state.
	 */
	private final Map<String, PerPlugin> plugins = new HashMap<>();

	/**
	 * Register a plugin and seed its bean factory with the beans shared by its reachable plugins.
	 *
	 * @param pluginId    plugin id
	 * @param beanFactory bean factory to be seeded
	 */
	public void seedBeanFactory(final String pluginId, final DefaultListableBeanFactory beanFactory) {
		// Reachable plugins are resolved before this plugin is put into the map. Re-seeding an id
		// replaces its earlier state.
		final PerPlugin perPlugin = new PerPlugin(pluginId, beanFactory, computeReachablePlugins(pluginId));
		plugins.put(pluginId, perPlugin);
		perPlugin.seed();
	}

	/**
	 * Breadth-first walk over the dependency graph. A null id stands for the core, and it is
	 * queued after every plugin, so the core is always reachable and always sits after that
	 * plugin's direct dependencies. For example, with p depending on a and a on b, the result for
	 * p is [a, core, b]. The LinkedHashSet drops repeats and cycles, keeping first-visit order.
	 */
	private List<PerPlugin> computeReachablePlugins(final String pluginId) {
		final LinkedHashSet<String> reachable = new LinkedHashSet<>();
		final LinkedList<String> queue = new LinkedList<>();
		queue.add(pluginId);

		while (!queue.isEmpty()) {
			final String id = queue.removeFirst();
			if (!reachable.add(id)) {
				continue;
			}
			if (id == null) {
				// null stands for the core, whose dependencies are not followed
				continue;
			}
			pluginManager.getPlugin(id).getDescriptor().getDependencies().stream()
					.map(PluginDependency::getPluginId)
					.forEach(queue::add);
			queue.add(null);
		}

		// The starting plugin is dropped from its own list. For the core (null id) the list is
		// empty. Every reachable id must already be registered, so dependencies, and the core
		// under the null key, have to be seeded before their dependants, or this throws
		// IllegalStateException.
		return reachable.stream()
				.filter(id -> !Objects.equals(pluginId, id))
				.map(id -> {
					final PerPlugin plugin = plugins.get(id);
					if (plugin == null) {
						throw new IllegalStateException("A dependency " + id + " of " + pluginId + " does not exist.");
					}
					return plugin;
				})
				.collect(Collectors.toList());
	}

	/**
	 * Refresh sharable beans from the plugin context.
	 *
	 * @param pluginId plugin id
	 */
	public void shareBeans(final String pluginId) {
		plugins.get(pluginId).shareBeans();
	}

	/**
	 * Share named bean from the plugin context with the given direction.
	 *
	 * @param pluginId  plugin id
	 * @param name      bean name
	 * @param bean      bean itself
	 * @param direction direction to share the bean in
	 */
	public void shareBean(final String pluginId, final String name, final Object bean, final ShareDirection direction) {
		plugins.get(pluginId).shareBean(name, bean, direction);
	}

	/**
	 * Removes shared spi beans from all the dependencies.
	 *
	 * @param pluginId plugin id
	 */
	public void unshareBeans(final String pluginId) {
		plugins.get(pluginId).unshareBeans();
	}

	/**
	 * Un-share named bean that has been previously shared up.
	 *
	 * @param pluginId plugin id
	 * @param name     bean name
	 */
	public void unshareBean(final String pluginId, final String name) {
		plugins.get(pluginId).unshareBean(name);
	}

	/**
	 * Unregister and un-seed plugin: remove bean definitions from the factory seeded from the reachable plugins.
	 *
	 * @param pluginId plugin id
	 */
	public void unseedBeanFactory(final String pluginId) {
		// The plugin must be registered: for an unknown id remove returns null and the call fails.
		// Its entry is gone before unseeding starts.
		plugins.remove(pluginId).unseed();
	}

	/**
	 * Register additional spi bean that was explicitly registered into the plugins' spring context.
	 *
	 * @param pluginId plugin id
	 * @param clazz    spi bean class, explicitly annotated or impl or inherited-from
	 */
	public void registerAdditionalSpiBean(final String pluginId, final Class<?> clazz) {
		plugins.get(pluginId).registerAdditionalSpiBean(clazz);
	}

	/**
	 * Register additional spis using special {@link AdditionalSpi} annotation on spi-beans.
	 *
	 * @param pluginId plugin id
	 */
	public void registerAdditionalSpi(final String pluginId) {
		plugins.get(pluginId).registerAdditionalSpi();
	}

	/**
	 * Creates the registrar.
	 *
	 * @param pluginManager plugin manager to inspect reachable plugins
	 */
	public SpiBeanRegistrar(final SpringPluginManager pluginManager) {
		this.pluginManager = pluginManager;
	}

}
