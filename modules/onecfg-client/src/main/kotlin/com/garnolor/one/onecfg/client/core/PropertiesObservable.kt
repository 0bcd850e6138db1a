package com.garnolor.one.onecfg.client.core

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory

object PropertiesObservable {
    private val logger: SemanticLogger = SemanticLoggerFactory.getLogger(PropertiesObservable::class.java)
    /**
     * Each entry pairs a name matcher with its change handler; entries are kept in registration
     * order and duplicates are allowed.
     */
    private val observers = ArrayList<Pair<(String) -> Boolean, (String, String) -> Boolean>>()
    /**
     * Typed with a nullable value, so it also accepts the non-null values passed here.
     */
    private val defaultObserver = listOf { _: String, _: String? -> false }

    /**
     * Registers an [observer] for changes to the property with specified [name].
     *
     * @param name name of the property to observe.
     * @param observer the clients hook that implements the property change handler. Returns true/false depending on whether it could successfully update the property
     */
    @Synchronized
    fun observe(name: String, observer: (String, String) -> Boolean) {
        // Matches only the exact property name.
        observers.add({ it: String -> it == name } to observer)
    }

    /**
     * Registers an [observer] for changes of properties that match [matcher].
     *
     * @param matcher matcher for properties to observe.
     * @param observer the clients hook that implements the property change handler. Returns true/false depending on whether it could successfully update the property
     */
    @Synchronized
    fun observe(matcher: (String) -> Boolean, observer: (String, String) -> Boolean) {
        observers.add(matcher to observer)
    }

    /**
     * Fires observers for changes of provided [properties].
     */
    @Synchronized
    fun couldUpdate(properties: Map<String, String>) = properties.map {
        // An empty map yields true, since all on an empty list is true.
        val (name, value) = it
        logger.messageId("testing-property")
            .param("name", name)
            .param("value", value)
            .debug()

        // Every matching observer is invoked even after one returns false, because map runs fully
        // before all.
        observers
            .filter { p ->
                p.first(name)
                    .also {
                        logger.messageId("testing-observer-for-property-name")
                            .param("observer", p)
                            .param("property-name", name)
                            .param("result", it)
                            .debug()
                    }
            }
            .map { o -> o.second }
            .let {
                // With no matching observer the default observer answers false, so an unobserved
                // property makes the whole result false.
                if (it.isEmpty()) {
                    logger.messageId("applying-default-observer").debug();
                    defaultObserver
                } else {
                    it
                }
            }
            .map { o ->
                o(name, value)
                    .also {
                        logger.messageId("testing-observer-for-property")
                            .param("observer", o)
                            .param("property-name", name)
                            .param("value", value)
                            .param("result", it)
                            .debug()
                    }
            }
            .all { b -> b }
    }.all { b -> b };

    /**
     * Clears all observers.
     */
    @Synchronized
    fun clearObservers() = observers.clear()

    /**
     * Returns a copy of all observers.
     */
    @Synchronized
    fun getObservers(): List<Pair<(String) -> Boolean, (String, String) -> Boolean>> = ArrayList(observers)
}
