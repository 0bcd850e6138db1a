/*
 * Keeps input object factories keyed first by GraphQL input type name and then by backing class,
 * so one GraphQL name can map to several classes.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.exceptions.ArgumentProxyException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class InputObjectFactoryRegistry {
    private final Map<String, Map<Class<?>, InputObjectFactory>> factories;

    InputObjectFactoryRegistry() {
        factories = new HashMap<>();
    }

    void addFactory(String inputObjectName, Class<?> type, InputObjectFactory factory) {
        // A second factory for the same name and class replaces the first.
        factories.computeIfAbsent(inputObjectName, k -> new HashMap<>()).put(type, factory);
    }

    InputObjectFactory getFactory(Class<?> type, String gqlTypeName) {
        InputObjectFactory inputObjectFactory = factories
                .getOrDefault(gqlTypeName, Collections.emptyMap())
                .get(type);
        // Unknown names and unknown classes both end here, as an exception instead of a null
        // result.
        if (inputObjectFactory == null) {
            throw new ArgumentProxyException("Could not create input object for value of type " + type);
        }
        return inputObjectFactory;
    }
}
