/*
 * Holds two shared handlers that reject every call with MethodCallNotAllowedException. Each
 * message names the method and whether the proxy was built from an IMdPropertiesContainer or a
 * FutureFetch.Node.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.reflect.InvocationHandler;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * The private constructor leaves the class as a holder of constants only.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
class NotSupportedHandler {
    static final InvocationHandler MD_PROPERTIES_CONTAINER_NOT_SUPPORTED_HANDLER = (proxy, method, args) -> {
        throw new MethodCallNotAllowedException(String.format("Method '%s' cannot be invoked if proxy was created with IMdPropertiesContainer.", method.getName()));
    };

    static final InvocationHandler TREE_FETCHER_NOT_SUPPORTED_HANDLER = (proxy, method, args) -> {
        throw new MethodCallNotAllowedException(String.format("Method '%s' cannot be invoked if proxy was created with FutureFetch.Node.", method.getName()));
    };
}
