package com.garnolor.one.plugin;

import java.util.function.Predicate;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.event.SimpleApplicationEventMulticaster;
import org.springframework.core.ResolvableType;

/**
 * Event multicaster allowing to separate plugin listeners from standard listeners.
 * <p>
 * When an event is fired in a {@link #multicastEvent(ApplicationEvent, ResolvableType)}
 * or {@link #multicastEvent(ApplicationEvent)}, the event is delivered to both the own listeners
 * and the plugin listeners. Plugin listeners are registered using the special
 * {@link #addPluginListener(ApplicationListener)} method.
 * </p>
 * {@link #multicastOwnEvent(ApplicationEvent)} delivers an event to the own listeners only.
 */
class EventMulticaster implements ApplicationEventMulticaster {

    /** A normal multicaster for the listeners of the context. */
    private final SimpleApplicationEventMulticaster ownMulticaster;

    /** Separate multicaster for the listeners registered via {@link #addPluginListener(ApplicationListener)}. */
    private final SimpleApplicationEventMulticaster pluginMulticaster;

    /**
     * Both multicasters resolve listener beans from the same bean factory, so bean-named listeners
     * behave the same whichever one they are registered with.
     */
    public EventMulticaster(BeanFactory beanFactory) {
        ownMulticaster = new SimpleApplicationEventMulticaster(beanFactory);
        pluginMulticaster = new SimpleApplicationEventMulticaster(beanFactory);
    }

    @Override
    public void addApplicationListener(ApplicationListener<?> listener) {
        // Standard registrations go only to the own multicaster; removeAllListeners therefore
        // leaves plugin listeners registered.
        ownMulticaster.addApplicationListener(listener);
    }

    @Override
    public void addApplicationListenerBean(String listenerBeanName) {
        ownMulticaster.addApplicationListenerBean(listenerBeanName);
    }

    @Override
    public void removeApplicationListener(ApplicationListener<?> listener) {
        ownMulticaster.removeApplicationListener(listener);
    }

    @Override
    public void removeApplicationListenerBean(String listenerBeanName) {
        ownMulticaster.removeApplicationListenerBean(listenerBeanName);
    }

    @Override
    public void removeApplicationListeners(Predicate<ApplicationListener<?>> predicate) {
        ownMulticaster.removeApplicationListeners(predicate);
    }

    @Override
    public void removeApplicationListenerBeans(Predicate<String> predicate) {
        ownMulticaster.removeApplicationListenerBeans(predicate);
    }

    @Override
    public void removeAllListeners() {
        ownMulticaster.removeAllListeners();
    }

    @Override
    public void multicastEvent(ApplicationEvent event) {
        // Own listeners run before plugin listeners, so core-side handling completes before the
        // event propagates outward.
        ownMulticaster.multicastEvent(event);
        pluginMulticaster.multicastEvent(event);
    }

    @Override
    public void multicastEvent(ApplicationEvent event, ResolvableType eventType) {
        ownMulticaster.multicastEvent(event, eventType);
        pluginMulticaster.multicastEvent(event, eventType);
    }

    /**
     * Adds a listener in the same way that {@link #addApplicationListener(ApplicationListener)} does,
     * only does NOT register this listener with the own multicaster.
     * This method is used to register one-way propagation listeners.
     *
     * @param propagationListener listener to register
     */
    public void addPluginListener(ApplicationListener<?> propagationListener) {
        // A listener added here never receives events sent through multicastOwnEvent, which keeps
        // propagation one-way and avoids echoing an event back to where it came from.
        pluginMulticaster.addApplicationListener(propagationListener);
    }

    /**
     * Removes a listener in the same way that {@link #removeApplicationListener(ApplicationListener)} does,
     * only does NOT remove this listener from the own multicaster.
     * This method is used to unregister one-way propagation listeners.
     *
     * @param propagationListener listener to unregister
     */
    public void removePluginListener(ApplicationListener<?> propagationListener) {
        pluginMulticaster.removeApplicationListener(propagationListener);
    }

    /**
     * Multicasts the event to the own listeners only, skipping the plugin listeners.
     *
     * @param event event to multicast
     */
    public void multicastOwnEvent(ApplicationEvent event) {
        // Plugin listeners are skipped here, so an event forwarded from elsewhere is not sent back
        // out again.
        ownMulticaster.multicastEvent(event);
    }

}
